/* Stand-in for the MeiShu network SDK's ShakeUtil: the shake sensor; startShake arms a callback that a shake (onShake) fires once. */
package com.elvazo.ltsdk.art.platform.ad_adapter.splash;

import com.elvazo.ltsdk.art.core.utils.LogUtil;

public class ShakeUtil {
    private static final ShakeUtil INSTANCE = new ShakeUtil();
    public int indexLocal;
    private int nextToken = 1;
    private ShakeCallback callback;
    private int shakeType;
    private boolean enabled;

    public static ShakeUtil getInstance() {
        return INSTANCE;
    }

    public int obtainToken() {
        return nextToken++;
    }

    public void releaseToken(int token) {
        callback = null;
    }

    public void reportLoad(String posId, long loadedTime, String dclk) {
        LogUtil.d("ShakeUtil", "load " + posId + " " + loadedTime);
    }

    public void startShake(int powerIndex2, int shakeIndex, int shakeType, int delay, int count, int token, int ecpm,
                           ShakeCallback callback) {
        this.shakeType = shakeType;
        this.callback = callback;
    }

    public void setShakeEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void startSensing() {
        LogUtil.d("ShakeUtil", "sensing " + enabled);
    }

    /** A shake of the given strength (0 to 100) was sensed. */
    public void onShake(int score) {
        ShakeCallback armed = callback;
        if (armed != null) {
            armed.onShake(shakeType, score >= 50, score, new ShakeResult());
        }
    }

    public interface ShakeCallback {
        void onShake(int shakeType, boolean isSuccess, int score, ShakeResult shakeResult);
    }
}
