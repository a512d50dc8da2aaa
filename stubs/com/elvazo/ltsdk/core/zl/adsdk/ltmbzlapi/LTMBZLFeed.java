// Stand-in for the Aba network SDK (core.zl): a self-render feed ad: its material, and the registration of the host's
// views (a tap on one is the click, the root on screen is the show).
package com.elvazo.ltsdk.core.zl.adsdk.ltmbzlapi;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.elvazo.ltsdk.core.zl.adsdk.ltmbzlinter.NativeADAppMiitInfo;

import java.util.Collections;
import java.util.List;

public class LTMBZLFeed extends LTMBZLAd {
    public interface AdInteractionListener {
        void onAdShow();

        void onAdClicked();
    }

    private AdInteractionListener listener;

    public LTMBZLFeed(Context context, String codeId) {
        super(context, codeId);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void registerViewForInteraction(ViewGroup root, List views) {
        for (Object view : views) {
            ((View) view).setOnClickListener(v -> listener.onAdClicked());
        }
        onShown(root, () -> listener.onAdShow());
    }

    public String getTitle() {
        return "Aba feed " + codeId;
    }

    public String getDesc() {
        return "Aba feed ad";
    }

    public String getIconUrl() {
        return null;
    }

    public String getImageUrl() {
        return null;
    }

    public List getImageUrls() {
        return Collections.emptyList();
    }

    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }

    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    public int getDuration() {
        return 0;
    }

    public NativeADAppMiitInfo getAppMiitInfo() {
        return null;
    }
}
