/* Stand-in for the BeiYe network SDK's AdHelper: the adapter layout, material helpers. */
package com.elvazo.ltsdk.core.by.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;

import com.elvazo.ltsdk.core.by.R;
import com.elvazo.ltsdk.core.by.basic.itf.BYBaseCallBack;
import com.elvazo.ltsdk.core.by.basic.util.BYThreadUtil;
import com.elvazo.ltsdk.core.by.core.model.AdModel;
import com.elvazo.ltsdk.core.by.thirdParty.glide.load.Transformation;

public class AdHelper {
    public static View inflateAdapterView(AdBaseView host) {
        return getLayoutInflater(host).inflate(R.layout.ltmb_ad_by_adapter, null);
    }

    public static LayoutInflater getLayoutInflater(AdBaseView host) {
        return LayoutInflater.from(host.getContext());
    }

    /** Material is never fetched ahead, so there is nothing to wait for. */
    public static void awaitResource(AdModel model, long timeoutMs, BYBaseCallBack callBack) {
        BYThreadUtil.switchMainThread(callBack);
    }

    /** Relative difference of the material's aspect ratio to the shown one; -99 when unknown. */
    public static float calcRatioDiff(AdModel model, int showW, int showH) {
        if (model == null || model.materialWidth <= 0 || model.materialHeight <= 0 || showW <= 0 || showH <= 0) return -99;
        float material = (float) model.materialWidth / model.materialHeight;
        float shown = (float) showW / showH;
        return (material - shown) / shown;
    }

    public static boolean isSquareMaterial(AdModel model) {
        return model != null && model.materialWidth > 0 && model.materialWidth == model.materialHeight;
    }

    public static boolean isFullAdapterStyle(AdModel model) {
        return false;
    }

    public static Transformation<Bitmap> createBlurTransformation(AdModel model) {
        return new Transformation<Bitmap>() {
        };
    }

    public static void processImageSize(Context context, AdModel model) {
    }

    public static void preloadMaterial(Context context, AdModel model) {
    }

    public static void onAdReceived(Context context, AdModel model) {
    }
}
