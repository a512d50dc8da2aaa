package com.elvazo.ltadsdk.adcore

/** Resolves encoded m_ext values; this build decodes no hidden value, so the default stands. */
object ValueResolver {
    fun <T> resolve(key: String, secret: String?, value: String, default: T?): T? = default
}
