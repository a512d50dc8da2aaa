package com.elvazo.ltadsdk

import android.app.Application
import android.os.Looper
import com.elvazo.ltadsdk.adcore.SdkHolder
import com.elvazo.ltadsdk.api.SYAdInitConfig
import com.elvazo.ltadsdk.api.SYAdLoadParams
import com.elvazo.stubs.server.StubAdServer
import com.elvazo.stubs.server.SyExchange
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** The host's part in the SY tests: the stand-in server on 127.0.0.1 and the SDK started against it. */
object SyTestHost {
    fun start(replyFile: String = "/sy/ad.json"): StubAdServer {
        val server = StubAdServer.start()
        SyExchange.install(server, replyFile, "demo-secret")
        SdkHolder.serverUrl = server.baseUrl()
        val app = RuntimeEnvironment.getApplication() as Application
        SYAdSdk.init(app, SYAdInitConfig.Builder().setAppId("demo-app").setAppSecret("demo-secret").build())
        return server
    }

    fun params(slot: String = "demo-slot"): SYAdLoadParams = SYAdLoadParams.Builder().setSlotId(slot).build()

    /** Runs the main looper until done() holds (worker threads post their results there). */
    fun await(what: String, done: () -> Boolean) {
        val end = System.nanoTime() + TimeUnit.SECONDS.toNanos(10)
        while (!done()) {
            if (System.nanoTime() > end) fail("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
