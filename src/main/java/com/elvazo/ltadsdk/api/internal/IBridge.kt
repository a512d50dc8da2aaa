package com.elvazo.ltadsdk.api.internal

/** A bridge a host may offer to plugins; this SDK offers none. */
interface IBridge
