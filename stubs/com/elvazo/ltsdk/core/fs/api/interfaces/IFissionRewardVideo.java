// Stand-in for the Fission (FeiSuo) network SDK's reward video ad.
package com.elvazo.ltsdk.core.fs.api.interfaces;

import android.app.Activity;

public interface IFissionRewardVideo extends IFission {
    void setRewardInteractionListener(RewardInteractionListener listener);

    void showReward(Activity activity);

    void destroy();

    interface RewardInteractionListener extends InteractionListener {
        void onReward();
    }
}
