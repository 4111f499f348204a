package cn.sharesdk.wechat.utils;

/** Stand-in for ShareSDK's WeChat app-extend message content. */
public class WXAppExtendObject {
    public String extInfo;
}
