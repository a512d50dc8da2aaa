package com.elvazo.ltsdk;

import android.app.Application;
import android.content.Context;
import android.webkit.WebSettings;

import com.elvazo.ltsdk.adapter.imp.ads.BaseInitAdapter;
import com.elvazo.ltsdk.adapter.imp.ads2.SyInitAdapter;
import com.elvazo.ltsdk.adapter.imp.csj.CsjInitAdapter;
import com.elvazo.ltsdk.adapter.imp.fission.FissionInitAdapter;
import com.elvazo.ltsdk.adapter.imp.gdt.GdtInitAdapter;
import com.elvazo.ltsdk.adapter.imp.qy.QyInitAdapter;
import com.elvazo.ltsdk.adapter.imp.splash3.InitAdapter;
import com.elvazo.ltsdk.core.bean.response.Config.Channel;
import com.elvazo.ltsdk.core.lifecycle.imp.ActivityTracker;
import com.elvazo.ltsdk.utils.AppContextHolder;
import com.elvazo.ltsdk.utils.kv.sql.KeyValueStore;

/**
 * The SDK's start, which the host calls first: it keeps the application context, follows the host's activities,
 * stores the system's User-Agent ("ua", which reports send) and names each network's init adapter, so that the
 * loaders start a network before they load from it. The SDK's server is the setting "ltsdk.server" (see
 * interfaces.ApiUrls).
 */
public final class LTSdk {

    private LTSdk() {
    }

    public static void init(Context context) {
        Application application = (Application) context.getApplicationContext();
        AppContextHolder.appContext = application;
        ActivityTracker.register(application);
        KeyValueStore.getInstance().putString("ua", WebSettings.getDefaultUserAgent(application));
        BaseInitAdapter.register(Channel.Aba, new com.elvazo.ltsdk.adapter.imp.ads3.SdkInitAdapter());
        BaseInitAdapter.register(Channel.AdGain, new com.elvazo.ltsdk.adapter.imp.gt.SdkInitAdapter());
        BaseInitAdapter.register(Channel.BeiYe, new InitAdapter());
        BaseInitAdapter.register(Channel.Csj, new CsjInitAdapter());
        BaseInitAdapter.register(Channel.FangGe, new SyInitAdapter());
        BaseInitAdapter.register(Channel.FeiSuo, new FissionInitAdapter());
        BaseInitAdapter.register(Channel.Gdt, new GdtInitAdapter());
        BaseInitAdapter.register(Channel.QingYun, new QyInitAdapter());
        BaseInitAdapter.register(Channel.RuiShi, new com.elvazo.ltsdk.adapter.imp.ads4.SdkInitializer());
        BaseInitAdapter.register(Channel.ShangTui, new com.elvazo.ltsdk.adapter.imp.ad.SdkInitAdapter());
    }
}
