/* Stand-in for the BeiYe network SDK's RewardAdListener2: what the reward screen reads from its ad. */
package com.elvazo.ltsdk.core.by.core.rewardvideo;

import com.elvazo.ltsdk.core.by.basic.itf.BYBaseCallBack;
import com.elvazo.ltsdk.core.by.core.AdHost;
import com.elvazo.ltsdk.core.by.core.AdLoader;
import com.elvazo.ltsdk.core.by.core.AdLoader2;
import com.elvazo.ltsdk.core.by.core.model.AdModel;

public interface RewardAdListener2 {
    RewardVideoADListener getListener();

    BYBaseCallBack getShownCallback();

    BYBaseCallBack getDestroyCallback();

    AdLoader getAdHandler();

    AdLoader2 getLoader();

    AdModel getModel();

    AdHost getAdInterface();

    LTAdRewardOptions getOptions();

    void setResult(LTAdRewardResult result);
}
