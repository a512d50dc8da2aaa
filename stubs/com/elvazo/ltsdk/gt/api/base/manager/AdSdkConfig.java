// Stand-in for the AdGain network SDK (gt.api): its settings (feedback address, download dialog, deeplink mode).
package com.elvazo.ltsdk.gt.api.base.manager;

import com.elvazo.ltsdk.interfaces.ApiUrls;

import java.nio.charset.StandardCharsets;

public class AdSdkConfig {
    private static final AdSdkConfig INSTANCE = new AdSdkConfig();

    /** Where feedback is posted, under the SDK's server (the setting "ltsdk.server", see interfaces.ApiUrls). */
    public static final String FEEDBACK_PATH = "/gt/feedback";
    /** 1 for a new user. */
    public int userStatus = 1;
    public boolean showDownloadDialog = false;
    public int addAppPos = 1;
    /** 2: open the deeplink first; otherwise the in-app landing page. */
    public int deeplinkAndH5Type = 2;

    public static AdSdkConfig getInstance() {
        return INSTANCE;
    }

    public String getFeedbackUrl() { return new String(ApiUrls.API_HOST, StandardCharsets.UTF_8) + FEEDBACK_PATH; }

    public int getUserStatus() { return userStatus; }

    public boolean isShowDownloadDialog() { return showDownloadDialog; }

    public int getAddAppPos() { return addAppPos; }

    public int getDeeplinkAndH5Type() { return deeplinkAndH5Type; }
}
