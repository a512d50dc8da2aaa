package com.elvazo.ltadsdk.adcore

import java.io.Serializable

/** The readings of a shake that triggered a click. */
class ShakeInfo(val readings: Map<String, String> = emptyMap()) : Serializable
