package com.github.moduth.blockcanary;

import android.content.Context;

/** Stand-in for the BlockCanary jank monitor, a dev tool: it watches nothing. */
public class BlockCanary {
    public static BlockCanary a(Context context, BlockCanaryContext blockCanaryContext) {
        return new BlockCanary();
    }

    public void b() {
    }
}
