// Stand-in for the AdGain network SDK (gt.api): the app a download ad promotes.
package com.elvazo.ltsdk.gt.api;

public interface AdAppInfo {
    String getPackageName();

    String getAppName();

    int getAppSize();

    String getVersionName();

    String getDeveloper();

    String getAppDescriptionUrl();

    String getPrivacyUrl();

    String getPermissionsUrl();
}
