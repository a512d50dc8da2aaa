package com.elvazo.ltadsdk.api.internal

/** Told when the host app goes to the foreground or the background. */
interface IAppLifecycle {
    fun onAppForeground(state: Int)
    fun onAppBackground(state: Int, elapsed: Long)

    /** Does nothing for either event; subclasses override what they need. */
    open class Wrapper : IAppLifecycle {
        override fun onAppForeground(state: Int) {}
        override fun onAppBackground(state: Int, elapsed: Long) {}
    }
}
