package com.mcxiaoke.packer.helper;

import android.content.Context;

/** Stand-in for the channel packer's reader: the package built here carries no channel, so it is empty. */
public class PackerNg {
    public static String getChannel(Context context) {
        return "";
    }
}
