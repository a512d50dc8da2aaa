// Stand-in for the AdGain network SDK (gt.api): the app's four elements (name, developer, privacy, permissions) with a download button.
package com.elvazo.ltsdk.gt.api.base.view;

import android.app.Activity;
import android.app.AlertDialog;

import com.elvazo.ltsdk.gt.api.base.models.AdgainAdUnit;

import java.util.Map;

public class PrivacyDialog {
    public interface onPrivacyClickListener {
        void onButtonClick(String text);

        void onCloseClick();

        void onShowSuccess();
    }

    private static final String BUTTON = "立即下载";
    private AlertDialog dialog;
    private onPrivacyClickListener listener;

    public PrivacyDialog(Activity activity, AdgainAdUnit unit) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : unit.getPrivacyMap().entrySet()) {
            text.append(e.getKey()).append(": ").append(e.getValue()).append('\n');
        }
        dialog = new AlertDialog.Builder(activity)
                .setMessage(text.toString())
                .setPositiveButton(BUTTON, (d, w) -> {
                    if (listener != null) listener.onButtonClick(BUTTON);
                })
                .setNegativeButton("×", (d, w) -> {
                    if (listener != null) listener.onCloseClick();
                })
                .create();
        dialog.setOnShowListener(d -> {
            if (listener != null) listener.onShowSuccess();
        });
    }

    public void setOnPrivacyClickListener(onPrivacyClickListener listener) {
        this.listener = listener;
    }

    public boolean isRenderSuccess() {
        return dialog != null;
    }

    public void show() {
        if (dialog != null) dialog.show();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    public void destroy() {
        dialog = null;
        listener = null;
    }
}
