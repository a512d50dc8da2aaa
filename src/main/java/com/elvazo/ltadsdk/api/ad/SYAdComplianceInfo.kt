package com.elvazo.ltadsdk.api.ad

/** The advertised app's compliance facts shown beside a download ad. */
class SYAdComplianceInfo(
    val appName: String?,
    val appPkgName: String?,
    val appVersion: String?,
    val descUrl: String?,
    val privacyUrl: String?,
    val permissionUrl: String?,
    val developer: String?,
    val appFiling: String?
)
