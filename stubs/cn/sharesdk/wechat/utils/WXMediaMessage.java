package cn.sharesdk.wechat.utils;

/** Stand-in for ShareSDK's WeChat message, handed in by the WeChat app. */
public class WXMediaMessage {
    public Object mediaObject;
}
