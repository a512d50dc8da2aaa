/* Stand-in for the BeiYe network SDK's SplashData: a loaded splash's material facts and render listener. */
package com.elvazo.ltsdk.core.by.core.splash;

import com.elvazo.ltsdk.core.by.core.config.ADMaterialType;

public class SplashData implements LTAdSplashData {
    public LTAdSplashRenderListener renderListener;
    public boolean materialCached;
    public ADMaterialType materialType;
    public String materialUrl;

    @Override
    public void setRenderListener(LTAdSplashRenderListener listener) {
        this.renderListener = listener;
    }
}
