/*
 * An ad video's URL and its duration value.
 */
package com.elvazo.ltadsdk.api.ad

class SYVideoInfo(val videoUrl: String?, val videoDuration: Int)
