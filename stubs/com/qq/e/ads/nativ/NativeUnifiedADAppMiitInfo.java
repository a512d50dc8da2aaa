// Stand-in for the GDT network SDK (com.qq.e): the app details of a native app ad.
package com.qq.e.ads.nativ;

public class NativeUnifiedADAppMiitInfo {
    public String appName;
    public String versionName;
    public String permissionsUrl;
    public String privacyAgreement;
    public long packageSizeBytes;
    public String authorName;
    public String descriptionUrl;

    public String getAppName() {
        return appName;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getPermissionsUrl() {
        return permissionsUrl;
    }

    public String getPrivacyAgreement() {
        return privacyAgreement;
    }

    public long getPackageSizeBytes() {
        return packageSizeBytes;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getDescriptionUrl() {
        return descriptionUrl;
    }
}
