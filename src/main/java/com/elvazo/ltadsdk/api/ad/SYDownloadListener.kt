package com.elvazo.ltadsdk.api.ad

import com.elvazo.ltadsdk.core.download.SYDownloadListenerInner

/** The host's listener for an app-download ad's download: it hears the same events as the SDK's own. */
interface SYDownloadListener : SYDownloadListenerInner
