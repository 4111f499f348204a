/*
 * Immutable event payload holding a single all-downloading flag for subscribers.
 */
package com.zalsaro.event;

public class AllDownLoadEvent {
    public final boolean allDownloading;

    public AllDownLoadEvent(boolean allDownloading) {
        this.allDownloading = allDownloading;
    }
}
