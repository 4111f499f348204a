package com.github.moduth.blockcanary;

/** Stand-in for BlockCanary's settings, a dev tool: it holds none. */
public class BlockCanaryContext {
}
