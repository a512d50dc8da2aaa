package com.elvazo.ltsdk.core.report;

import com.elvazo.ltsdk.utils.Downloader;

/**
 * Hears the APK download a click on a download ad started, and logs it for the click's handler.
 */
public final class DownloadListener implements Downloader.Listener {

    public final ClickHandler handler;

    public DownloadListener(ClickHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onStart(long downloadId) {
        ClickHandler.logMessage("download start " + downloadId);
    }

    @Override
    public void onFail(Exception e) {
        ClickHandler.logMessage("download fail " + e.getMessage());
    }
}
