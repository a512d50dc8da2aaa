/*
 * Checks a permission through the context, returning PackageManager.PERMISSION_GRANTED or
 * PERMISSION_DENIED.
 */
package com.elvazo.ltadsdk.adcore

import android.content.Context

object PermissionUtils {
    fun checkPermission(context: Context, permission: String): Int = context.checkCallingOrSelfPermission(permission)
}
