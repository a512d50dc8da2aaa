// Stand-in for the AdGain network SDK (gt.api): a two-button question dialog (title, continueText, exitText).
package com.elvazo.ltsdk.gt.api.base.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.HashMap;

public class SkipInterceptDialog {
    public interface SkipDialogActionListener {
        void onContinuePlay();

        void onStopPlay();
    }

    private final Activity activity;
    private final HashMap<String, String> texts;
    private SkipDialogActionListener listener;

    public SkipInterceptDialog(Activity activity, HashMap<String, String> texts) {
        this.activity = activity;
        this.texts = texts;
    }

    public void setOnDialogActionListener(SkipDialogActionListener listener) {
        this.listener = listener;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setMessage(texts.get("title"))
                .setPositiveButton(texts.get("continueText"), (d, w) -> {
                    if (listener != null) listener.onContinuePlay();
                })
                .setNegativeButton(texts.get("exitText"), (d, w) -> {
                    if (listener != null) listener.onStopPlay();
                })
                .show();
    }
}
