// Stand-in for the BLK network SDK (core.shake): dp to pixel conversion.
package com.elvazo.ltsdk.core.shake

import android.content.res.Resources

object DpUtil {
    fun dp(value: Float): Int = (value * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
