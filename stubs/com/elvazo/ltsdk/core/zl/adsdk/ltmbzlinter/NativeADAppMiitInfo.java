// Stand-in for the Aba network SDK (core.zl): the app details of a download ad.
package com.elvazo.ltsdk.core.zl.adsdk.ltmbzlinter;

public interface NativeADAppMiitInfo {
    String getAppName();

    String getAppVersion();

    String getDeveloperName();

    String getPermissionsUrl();

    String getPrivacyUrl();

    long getAppPackageSize();

    String getDescriptionUrl();
}
