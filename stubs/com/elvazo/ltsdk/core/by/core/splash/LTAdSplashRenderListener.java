/* Stand-in for the BeiYe network SDK's LTAdSplashRenderListener. */
package com.elvazo.ltsdk.core.by.core.splash;

import com.elvazo.ltsdk.core.by.core.letter.itf.LTAdSDKRenderListener;
import com.elvazo.ltsdk.core.by.core.model.ADClickJumpInf;

public interface LTAdSplashRenderListener extends LTAdSDKRenderListener {
    void onRenderSuccess();

    void onClicked(ADClickJumpInf info);

    void onSkip();

    void onCountDown();
}
