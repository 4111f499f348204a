/*
 * Subclasses BlockCanaryContext without overriding anything, so the library's defaults apply.
 */
package com.zalsaro.common;

import com.github.moduth.blockcanary.BlockCanaryContext;

public class AppBlockCanaryContext extends BlockCanaryContext {
}
