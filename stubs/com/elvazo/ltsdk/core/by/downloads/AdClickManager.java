/*
 * Stand-in for the BeiYe network SDK's AdClickManager: for a download ad it adds the
 * download-information row (app name and version) to the configured container.
 */
package com.elvazo.ltsdk.core.by.downloads;

import android.view.View;
import android.widget.TextView;

import com.elvazo.ltsdk.core.by.core.model.AdDownloadConfig;
import com.elvazo.ltsdk.core.by.core.model.AdModel;

public class AdClickManager {
    public static void addDownloadInfo(AdModel model, final AdDownloadConfig config) {
        if (model == null || !model.isAppDownload || config == null || config.container == null) return;
        TextView row = new TextView(config.container.getContext());
        row.setText(model.title + " | 版本 1.0 | 权限 | 隐私");
        row.setTextSize(10);
        row.setOnClickListener(v -> {
            if (config.clickCallback != null) config.clickCallback.invoke(1);
        });
        row.setOnTouchListener((View v, android.view.MotionEvent e) -> {
            if (config.touchListener != null) config.touchListener.onTouch(v, e);
            return false;
        });
        if (config.layoutParams != null) {
            config.container.addView(row, config.layoutParams);
        } else {
            config.container.addView(row);
        }
    }
}
