/*
 * Queues APK downloads with the system DownloadManager through one lazily created instance.
 * download builds a request titled with the given name, typed as an Android package, with a
 * notification that stays visible after completion. It enqueues the request and passes the
 * download id to onStart. Any exception on the way goes to onFail instead.
 */
package com.elvazo.ltsdk.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

/**
 * Downloads the APK of a download ad through the system's download manager, which shows the progress and opens
 * the installer from its notification.
 */
public final class Downloader {

    public interface Listener {
        void onStart(long downloadId);

        void onFail(Exception e);
    }

    private static Downloader instance;

    private final Context context;

    private Downloader(Context context) {
        // Only the application context is kept, so the singleton does not hold on to an Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * The first caller's context is used; contexts passed later are ignored.
     */
    public static synchronized Downloader getInstance(Context context) {
        if (instance == null) {
            instance = new Downloader(context);
        }
        return instance;
    }

    public void download(String url, String name, Listener listener) {
        try {
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                    .setTitle(name)
                    .setMimeType("application/vnd.android.package-archive")
                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            listener.onStart(manager.enqueue(request));
        } catch (Exception e) {
            listener.onFail(e);
        }
    }
}
