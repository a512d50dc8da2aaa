package com.elvazo.ltadsdk.api.ad

/** The host's listener for an app-download ad's download. */
interface SYDownloadListener
