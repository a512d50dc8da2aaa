/*
 * Static helpers that start activities and register receivers from any context. Launches add
 * NEW_TASK, CLEAR_TOP and SINGLE_TOP to the intent and swallow every failure, so callers get no
 * error back; launchApplicationUrl builds an ACTION_VIEW intent for a URI, and
 * launchApplicationIntent first checks that something resolves the intent. Receiver registration
 * picks the export flag form on newer Android versions.
 */
package com.elvazo.ltsdk.gt.api.base.common;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.elvazo.ltsdk.gt.api.AdGainSdk;
import com.elvazo.ltsdk.gt.api.share.common.ClientMetadata;
import com.elvazo.ltsdk.gt.api.share.common.crash.IntentNotResolvableException;
import com.elvazo.ltsdk.gt.api.share.common.utils.Preconditions;

import java.util.List;

/**
 * Intent相关的工具类
 */

public class IntentUtil {

    /**
     * Private constructor; the class only offers static methods.
     */
    private IntentUtil() {
    }


    /**
     * 判断一个设备是否能处理{@link Intent}
     *
     * @return 如果设备可以处理{@link Intent}则返回true
     */
    public static boolean deviceCanHandleIntent(Context appContext, Intent intent) {
        // Resolution uses the package manager from ClientMetadata; a NullPointerException on the
        // way is treated as no handler, and an empty match list also gives false.
        try {
            final PackageManager packageManager = ClientMetadata.getAdGainPackManager();
            final List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, 0);
            return !activities.isEmpty();
        } catch (NullPointerException e) {
            return false;
        }
    }

    /**
     * 在不改变当前intent任何操作的情况下，该命令安全地启动它。
     */
    private static void startIntentSafely(Context context, Intent intent) {
        // Ensure the context and intent are non-null.
        Preconditions.NoThrow.checkNotNull(context);
        Preconditions.NoThrow.checkNotNull(intent);

        // The flags are added to the caller's intent object itself. A start failure is wrapped in
        // IntentNotResolvableException and then swallowed by the outer catch, so the caller never
        // learns whether the launch worked.
        try {
            Preconditions.NoThrow.checkNotNull(context);
            Preconditions.NoThrow.checkNotNull(intent);
            try {
                // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application
                // context, start the activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(intent);
            } catch (Throwable t) {
                // This attempt was unsuccessful.
                throw new IntentNotResolvableException(t);
            }
        } catch (Throwable t) {

        }
    }


    /**
     * 尝试加载一个应用安装的URL，该应用使用URI来指定网络调用。
     */
    public static void launchApplicationUrl(final Context context, final Uri uri) {
        launchApplicationUrl(context, uri, null);
    }

    /**
     * 尝试加载一个应用安装的URL，该应用使用URI来指定网络调用。
     * 可以选择指定意图的包。
     */
    public static void launchApplicationUrl(final Context context,
                                            final Uri uri,
                                            final String intentPackage) {

        Preconditions.NoThrow.checkNotNull(context);
        Preconditions.NoThrow.checkNotNull(uri);

        // An implicit ACTION_VIEW intent; the system picks the handler for the URI unless a
        // package is set below.
        final Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
        intent.setData(uri);

        // A null or empty package leaves the intent open to any app that handles the URI.
        if (!TextUtils.isEmpty(intentPackage)) {
            intent.setPackage(intentPackage);
        }

        startIntentSafely(context, intent);
    }

    public static void launchApplicationIntent(Context context, Intent intent) {
        // Ensure the context and intent are non-null.
        Preconditions.NoThrow.checkNotNull(context);
        Preconditions.NoThrow.checkNotNull(intent);

        // When nothing resolves, the start is still tried once from the SDK's application context
        // with the same flags, and any exception is dropped.
        if (IntentUtil.deviceCanHandleIntent(context, intent)) {
            IntentUtil.startIntentSafely(context, intent);
        } else {
            try {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                AdGainSdk.getInstance().getContext().startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    public static Intent getStartActivityIntent(Context context, Class clazz, Bundle extras) {
        Intent intent = new Intent(context, clazz);
        // NEW_TASK lets the intent be started from a non-Activity context; a null extras bundle is
        // skipped.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }

    @SuppressLint("WrongConstant")
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filterReceiver, boolean isExport) {
        // Both the device and the app's target SDK must be at API 34 or higher for the
        // three-argument form; otherwise the older two-argument registration is used and isExport
        // is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Android 14 起动态注册需声明是否导出
            context.registerReceiver(receiver, filterReceiver, isExport ? Context.RECEIVER_EXPORTED : Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filterReceiver);
        }
    }
}
