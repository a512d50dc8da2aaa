// Stand-in for the QingYun network SDK (core.qy): the app details of a download ad.
package com.elvazo.ltsdk.core.qy.ads.nativ;

public interface LTAdQYNativeAppInfo {
    String getAppDescription();

    String getAuthorName();

    String getAppName();

    String getPermissionsUrl();

    String getPrivacyAgreementUrl();

    long getAppSize();

    String getVersionName();
}
