// Stand-in for the BLK network SDK's details of an advertised app.
package com.elvazo.ltsdk.core.blk.api;

public interface AdAppInfo {
    String getPackageName();

    String getAppName();

    int getAppSize();

    String getVersionName();

    String getAppDescriptionUrl();

    String getDeveloper();

    String getPermissionsUrl();

    String getPrivacyUrl();
}
