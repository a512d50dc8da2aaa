/*
 * One ad image: its URL with a width and height.
 */
package com.elvazo.ltadsdk.api.ad

class SYImage(val url: String?, val width: Int, val height: Int)
