// Stand-in for the Aba network SDK (core.zl): a template native ad; render answers with its view.
package com.elvazo.ltsdk.core.zl.adsdk.ltmbzlapi;

import android.content.Context;
import android.view.View;

public class LTMBZLNativeExpress extends LTMBZLAd {
    public interface RenderListener {
        void onRenderSuccess(View view, float width, float height);

        void onRenderFail(View view, int code, String message);
    }

    public interface AdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdClose();
    }

    private RenderListener renderListener;
    private AdInteractionListener listener;
    private View view;

    public LTMBZLNativeExpress(Context context, String codeId) {
        super(context, codeId);
    }

    public void setRenderListener(RenderListener renderListener) {
        this.renderListener = renderListener;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        View adView = getAdView();
        renderListener.onRenderSuccess(adView, -1, -2);
    }

    public View getAdView() {
        if (view == null) {
            view = buildView(context, "express", () -> listener.onAdShow(), () -> listener.onAdClicked(),
                    () -> listener.onAdClose());
        }
        return view;
    }
}
