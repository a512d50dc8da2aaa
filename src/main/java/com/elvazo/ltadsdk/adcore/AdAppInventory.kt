/*
 * Value type for the app promoted in an ad, holding its display name and package name. Two
 * instances are equal only when both fields match, and hashCode combines the same two fields so it
 * stays consistent with equals.
 */
package com.elvazo.ltadsdk.adcore

/**
 * 广告中投放的APP信息
 */
class AdAppInventory(
    /**
     * APK应用名称
     */
    var name: String = "",
    /**
     * APK包名
     */
    var pkgName: String = ""
) {

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is AdAppInventory) return false
        return this.name == other.name &&
                this.pkgName == other.pkgName
    }

    /**
     * Uses the usual 31-multiplier fold over name then pkgName.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + pkgName.hashCode()
        return result
    }

    override fun toString(): String {
        return "AdAppInventory(name=$name, pkgName=$pkgName)"
    }
}
