// Stand-in for the Aba network SDK (core.zl): a reward video; showAd covers the activity's content, and the close
// ends the video and gives the reward.
package com.elvazo.ltsdk.core.zl.adsdk.ltmbzlapi;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

public class LTMBZLRewardVideo extends LTMBZLAd {
    public interface AdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdClose();

        void onVideoComplete();

        void onReward(String option);
    }

    private AdInteractionListener listener;

    public LTMBZLRewardVideo(Context context, String codeId) {
        super(context, codeId);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        content(activity).addView(buildView(activity, "reward video", () -> listener.onAdShow(),
                () -> listener.onAdClicked(), () -> {
                    listener.onVideoComplete();
                    listener.onReward("");
                    listener.onAdClose();
                }), new ViewGroup.LayoutParams(-1, -1));
    }
}
