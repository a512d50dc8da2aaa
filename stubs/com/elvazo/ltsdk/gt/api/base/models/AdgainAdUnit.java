// Stand-in for the AdGain network SDK (gt.api): one loaded ad with its click data.
package com.elvazo.ltsdk.gt.api.base.models;

import com.elvazo.ltsdk.gt.api.base.common.LoadAdRequest;
import com.elvazo.ltsdk.gt.api.base.common.SessionManager;
import com.elvazo.ltsdk.gt.api.base.models.rtb.ExtField;

import java.util.HashMap;
import java.util.Map;

public class AdgainAdUnit {
    /** 2 deeplink, 3 download, 4 mini program, anything else the browser. */
    public int interactionType;
    public int subInteractionType;
    public String deeplinkUrl;
    public String downloadUrl;
    public String landingUrl;
    public long appSize;
    public int skipTotalTime;
    public Map<String, String> privacyMap;
    public Map<String, ExtField> settingMap;
    public LoadAdRequest adRequest;
    private final SessionManager sessionManager = new SessionManager();
    private final MacroCommon macroCommon = new MacroCommon();

    public int getInteractionType() { return interactionType; }

    public int getSubInteractionType() { return subInteractionType; }

    public String getDeeplinkUrl() { return deeplinkUrl; }

    public String getDownloadUrl() { return downloadUrl; }

    public String getLandingUrl() { return landingUrl; }

    public long getAppSize() { return appSize; }

    public Map<String, String> getPrivacyMap() { return privacyMap; }

    public Map<String, ExtField> getSettingMap() { return settingMap; }

    public LoadAdRequest getAdRequest() { return adRequest; }

    public SessionManager getSessionManager() { return sessionManager; }

    public MacroCommon getMacroCommon() { return macroCommon; }

    /** Replaces the unit's macros (keys such as _CLICK_ID_) in a tracking or download link. */
    public static class MacroCommon {
        private final Map<String, String> macros = new HashMap<>();

        public void addMarcoKey(String key, String value) {
            macros.put(key, value);
        }

        public String macroProcess(String url) {
            if (url == null) return null;
            String out = url;
            for (Map.Entry<String, String> m : macros.entrySet()) {
                out = out.replace(m.getKey(), m.getValue());
            }
            return out;
        }
    }
}
