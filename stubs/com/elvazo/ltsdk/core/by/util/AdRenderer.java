/* Stand-in for the BeiYe network SDK's AdRenderer: adds no extra interaction view and reports done. */
package com.elvazo.ltsdk.core.by.util;

import android.view.ViewGroup;

import com.elvazo.ltsdk.core.by.basic.itf.BYBaseCallBack;
import com.elvazo.ltsdk.core.by.basic.util.BYThreadUtil;
import com.elvazo.ltsdk.core.by.core.AdDispatcher;
import com.elvazo.ltsdk.core.by.core.model.AdModel;

public class AdRenderer {
    public boolean activityPaused;

    public void render(AdDispatcher dispatcher, AdModel model, ViewGroup container, Object extra, BYBaseCallBack done) {
        BYThreadUtil.switchMainThread(done);
    }

    public void pause() { activityPaused = true; }

    public void resume() { activityPaused = false; }

    public void release() { }
}
