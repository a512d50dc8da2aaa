package com.elvazo.ltsdk.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a mini program (its id and page path) through the messenger app's link scheme; without that app the
 * click ends here.
 */
public final class MiniAppLauncher {

    private MiniAppLauncher() {
    }

    public static void launch(Context context, String id, String path) {
        Uri uri = Uri.parse("weixin://dl/business/").buildUpon()
                .appendQueryParameter("appid", id).appendQueryParameter("path", path).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.log("mini app [ %s ] not opened: %s", id, e.getMessage());
        }
    }
}
