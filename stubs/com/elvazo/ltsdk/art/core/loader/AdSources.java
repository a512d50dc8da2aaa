/*
 * Stand-in for the MeiShu network SDK's source lookup, which asks the network's server for the sources of a
 * slot. With no server, it answers from the request: one own ("LT") source for the placement id, with a
 * creative it writes to the app's cache. A host that brings its own MsCustom*Adapter registers a source
 * naming that class for the placement id.
 */
package com.elvazo.ltsdk.art.core.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.elvazo.ltsdk.art.core.ad.AdType;
import com.elvazo.ltsdk.art.core.ad.LtAdSlot;
import com.elvazo.ltsdk.art.core.domain.SdkAdInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class AdSources {
    private static final Map<String, List<SdkAdInfo>> registered = new ConcurrentHashMap<>();

    private AdSources() {
    }

    public static void register(String pid, SdkAdInfo... sources) {
        registered.put(pid, new ArrayList<>(java.util.Arrays.asList(sources)));
    }

    static List<SdkAdInfo> query(Context context, LtAdSlot slot, AdType adType) {
        List<SdkAdInfo> list = registered.get(slot.getPid());
        if (list != null) {
            return list;
        }
        SdkAdInfo own = new SdkAdInfo();
        own.setSdk("LT");
        own.setPid(slot.getPid());
        own.setAccept_id(slot.getPid());
        own.setReq_id(UUID.randomUUID().toString());
        own.setEcpm("100");
        own.setImgUrl(creativeUrl(context, slot));
        return Collections.singletonList(own);
    }

    private static String creativeUrl(Context context, LtAdSlot slot) {
        if (context == null) {
            return "";
        }
        File file = new File(context.getCacheDir(), "lt_creative.png");
        if (!file.exists()) {
            int w = slot.getWidth() > 0 ? slot.getWidth() : 720;
            int h = slot.getHeight() > 0 ? slot.getHeight() : 1280;
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.LTGRAY);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {
                return "";
            }
        }
        return file.toURI().toString();
    }
}
