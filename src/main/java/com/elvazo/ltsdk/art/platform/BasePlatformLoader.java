/*
 * Base class for per-network ad loaders that act as AdLoadDelegate. init copies the context and
 * event listener from the owning AdLoader, and subclasses then implement loadAd. Delegates can be
 * linked through next and carry a group index and a tag. initADN looks up or reflectively creates
 * the network's CustomInitLoader from the initCls name in sdkAdInfo and caches it in
 * CustomFactory. It wraps the caller's callback so that failures are logged, then initializes with
 * app id, app key and localParams. getPlatform reads the same cache.
 */
package com.elvazo.ltsdk.art.platform;

import android.content.Context;
import android.text.TextUtils;

import com.elvazo.ltsdk.art.core.ad.AdType;
import com.elvazo.ltsdk.art.core.ad.IAdEventListener;
import com.elvazo.ltsdk.art.core.ad.LtAdSlot;
import com.elvazo.ltsdk.art.core.domain.SdkAdInfo;
import com.elvazo.ltsdk.art.core.loader.AdLoadDelegate;
import com.elvazo.ltsdk.art.core.loader.AdLoader;
import com.elvazo.ltsdk.art.core.loader.concurrent.ConcurrentLoadListener;
import com.elvazo.ltsdk.art.core.service.logrecord.AdLogRecorder;
import com.elvazo.ltsdk.art.core.service.logrecord.AdSlotStateHelper;
import com.elvazo.ltsdk.art.platform.custom.CustomFactory;
import com.elvazo.ltsdk.art.platform.custom.CustomInitLoader;
import com.elvazo.ltsdk.art.platform.custom.ca.listener.IAdapterChangeListener;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BasePlatformLoader<Loader extends AdLoader, LoaderListener extends IAdEventListener> implements AdLoadDelegate<Loader> {
    private int groupIndex;
    public AdLoadDelegate next;
    private boolean isChangeAdapter;
    private IAdapterChangeListener changeListener;
    private LtAdSlot changeAdSlot;
    /**
     * Tag value read by getTag; it stays -1 until setTag is called.
     */
    private int tag = -1;
    public Context context;
    public ConcurrentLoadListener conCurrentListener;
    public SdkAdInfo sdkAdInfo;
    // 透传到子adn的参数
    public Map<String, Object> localParams = new HashMap<>();


    /**
     * Wraps a caller's init callback. The constructor snapshots the event timing map, total time,
     * request id, position id and ad type, so fail() can record "adn_init_fail" with them before
     * forwarding; succ() only forwards.
     */
    public static class InitMonitorCallback implements CustomInitLoader.InitCallback {
        private final CustomInitLoader.InitCallback callback;
        private String platform;
        private String acceptId;
        private String pid;
        private AdType adType;
        private LinkedHashMap eventTimes;
        /**
         * Stays -1, and eventTimes and reqId stay null, when sdkAdInfo or its append info is null.
         */
        private long allTimes = -1;
        private String reqId;

        public InitMonitorCallback(String platform, SdkAdInfo sdkAdInfo, CustomInitLoader.InitCallback callback, AdLoader loader) {
            this.platform = platform;
            this.acceptId = sdkAdInfo != null ? sdkAdInfo.getAccept_id() : null;
            if (sdkAdInfo != null && sdkAdInfo.getAppendInfo() != null) {
                // The timing map is picked with the key AdSlotStateHelper derives from this same
                // sdkAdInfo, so the failure is logged against that slot's events.
                this.eventTimes = sdkAdInfo.getAppendInfo().getEventTimes(AdSlotStateHelper.getEventKey(sdkAdInfo));
                this.allTimes = sdkAdInfo.getAppendInfo().getCurAllTimes();
                reqId = sdkAdInfo.getAppendInfo().getCurReqId();
            }
            this.callback = callback;
            if (loader != null) {
                pid = loader.getPosId();
                adType = loader.getAdType();
            }
        }

        @Override
        public void succ() {
            if (null != this.callback) {
                callback.succ();
            }
        }

        @Override
        public void fail() {
            // Logging happens before the wrapped callback runs, using whatever fields were
            // captured; any of them may be null if the constructor got null inputs.
            AdLogRecorder.recordInitEvent(eventTimes, 10, "adn_init_fail", acceptId, pid, adType, allTimes, reqId);
            if (null != this.callback) {
                callback.fail();
            }
        }
    }

    @Override
    public SdkAdInfo getSdkAdInfo() {
        return sdkAdInfo;
    }

    @Override
    public void init(Loader adLoader, SdkAdInfo sdkAdInfo) {
        // Must run before loadAd; adLoader must be non-null because getContext and
        // getLoaderListener are called on it, and both fields are overwritten from it.
        this.adLoader = adLoader;
        this.sdkAdInfo = sdkAdInfo;
        this.context = adLoader.getContext();
        this.loadListener = adLoader.getLoaderListener();
    }

    @Override
    public abstract void loadAd();

    public Loader adLoader;


    @Override
    public Loader getAdLoader() {
        return adLoader;
    }

    public IAdEventListener loadListener;


    public IAdEventListener getLoaderListener() {
        return loadListener;
    }

    @Override
    public void destroy() {
        // Only records a "call_destroy" event; subclasses that hold network resources must
        // override to release them.
        AdLogRecorder.recordLoaderEvent(10, "call_destroy", this);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void setConCurrentLoadListener(ConcurrentLoadListener conCurrentLoadListener) {
        this.conCurrentListener = conCurrentLoadListener;
    }

    @Override
    public ConcurrentLoadListener getConCurrentListener() {
        return conCurrentListener;
    }


    /**
     * Prefers the platform name of the cached init loader for initCls and falls back to
     * sdkAdInfo.getSdk() when none is cached yet, for example before initADN first runs. It
     * returns "" when sdkAdInfo is null, initCls is empty or the lookup throws.
     */
    public String getPlatform() {
        try {
            if (sdkAdInfo != null && !TextUtils.isEmpty(sdkAdInfo.getInitCls())) {
                CustomInitLoader initLoader = CustomFactory.getInitLoader(sdkAdInfo.getInitCls());
                if (initLoader != null) {
                    return initLoader.getPlatform();
                } else {
                    return sdkAdInfo.getSdk();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return "";
    }

    public boolean isMSPlatform() {
        // True only when getPlatform yields exactly "LT", which can come from the init loader or
        // from the sdk field.
        return "LT".equals(getPlatform());
    }

    public void initADN(CustomInitLoader.InitCallback callback) {
        // An "LT" entry with a callback is reported as initialized at once, without touching any
        // init loader.
        if (sdkAdInfo != null && "LT".equals(sdkAdInfo.getSdk()) && null != callback) {
            callback.succ();
            return;
        }

        // With no initCls there is nothing to instantiate, so this is reported as a failure.
        if (sdkAdInfo == null || TextUtils.isEmpty(sdkAdInfo.getInitCls())) {
            if (null != callback) {
                callback.fail();
            }
            return;
        }

        if (sdkAdInfo != null && !TextUtils.isEmpty(sdkAdInfo.getInitCls())) {
            try {
                // initCls serves as the CustomFactory cache key.
                String key = sdkAdInfo.getInitCls();
                if (!TextUtils.isEmpty(key)) {
                    CustomInitLoader initLoader = CustomFactory.getInitLoader(key);

                    // First use of this class name: load it by reflection, call its public no-arg
                    // constructor and cache the instance, so later loaders with the same initCls
                    // share one instance and its init status.
                    if (initLoader == null) {
                        Class<?> initClass = Class.forName(sdkAdInfo.getInitCls());
                        Constructor constructor = initClass.getConstructor(new Class[0]);
                        constructor.setAccessible(true);
                        initLoader = (CustomInitLoader)constructor.newInstance(new Object[0]);
                        CustomFactory.putInitLoader(key, initLoader);
                    }
                    // The monitoring wrapper is installed before the status check and before init,
                    // so a failure reported during init is logged with this loader's position id
                    // and ad type.
                    initLoader.setInitCallback(new InitMonitorCallback(initLoader.getPlatform(), sdkAdInfo, callback, getAdLoader()));
                    // An already initialized network is reported as succeeded without calling init
                    // again.
                    if (initLoader.getInitStatus() && null != callback) {
                        callback.succ();
                        return;
                    }
                    AdLogRecorder.recordLoaderEvent(10, "adn_init_start", this);
                    // localParams is handed to the network init here, so values set through
                    // setLocalParams must be in place before initADN.
                    initLoader.init(sdkAdInfo.getApp_id(), sdkAdInfo.getApp_key(), localParams);
                } else {
                    if (null != callback) {
                        callback.fail();
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                if (null != callback) {
                    callback.fail();
                }
            }
        }
    }

    public void setSdkAdInfo(SdkAdInfo sdkAdInfo) {
        this.sdkAdInfo = sdkAdInfo;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    @Override
    public void setGroupIndex(int groupIndex) {
        this.groupIndex = groupIndex;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    /**
     * Following delegate in the chain; null when this is the last one.
     */
    public AdLoadDelegate next() {
        return next;
    }

    public void setNext(AdLoadDelegate next) {
        this.next = next;
    }


    @Override
    public void setLocalParams(Map<String, Object> localParams) {
        // Replaces the map reference instead of merging into it; the caller's map is what initADN
        // later passes to init.
        this.localParams = localParams;
    }

    public Map<String, Object> getLocalParams() {
        return localParams;
    }

    public void setIsChangeAdapter(boolean isChangeAdapter) {
        this.isChangeAdapter = isChangeAdapter;
    }

    public boolean getIsChangeAdapter() {
        return isChangeAdapter;
    }
    /**
     * Default supplies no extra data; subclasses override to return their own map.
     */
    public HashMap<String, Object> getExtraMap() {
        return null;
    }
    public void setAdapterChangeListener(IAdapterChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public IAdapterChangeListener getChangeListener() {
        return changeListener;
    }

    public void setChangeAdSlot(LtAdSlot changeAdSlot) {
        this.changeAdSlot = changeAdSlot;
    }

    public void sendGdtWinResult(boolean isClientBidding, int winEcpm){

    }

    /**
     *  是否自动渲染，默认 true
     */
    public boolean isAutoRender() {

        // Takes the flag from the loader's ad slot and defaults to true when the loader or its
        // slot is missing.
        if (this.getAdLoader() !=null && this.getAdLoader().getAdSlot() != null) {
            return this.getAdLoader().getAdSlot().isAutoRender();
        }
        return true;
    }
    public LtAdSlot getChangeAdSlot() {
        return changeAdSlot;
    }
}
