package com.elvazo.ltadsdk.adcore

/** A task waiting to run. */
class PendingTask(val runnable: Runnable)
