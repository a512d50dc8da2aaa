/*
 * Covers SYAdSdk.start against the StubAdServer that SyTestHost starts and configures. One test
 * checks that a successful start leaves SdkHolder ready. The other two check that crashes reported
 * through HostServiceImpl before start are uploaded to /tracking/sl, and that stored crash files
 * are then deleted. setUp points SdkHolder.crashHost at the same server so received() can see the
 * upload. Each test waits with SyTestHost.await, which pumps the main looper, because results are
 * posted there from worker threads.
 */
package com.elvazo.ltadsdk

import com.elvazo.ltadsdk.adcore.HostServiceImpl
import com.elvazo.ltadsdk.adcore.SdkHolder
import com.elvazo.ltadsdk.api.SYAdSdkInitCallback
import com.elvazo.stubs.server.StubAdServer
import java.io.File
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SYStartAndCrashTest {
    private lateinit var server: StubAdServer

    @Before
    fun setUp() {
        server = SyTestHost.start()
        // SyTestHost.start only sets serverUrl, so the crash host is pointed at the same stub
        // here.
        SdkHolder.crashHost = server.baseUrl()
    }

    @After
    fun tearDown() {
        // SdkHolder is static state that outlives this test instance, so the crash host is cleared
        // before the server goes away.
        SdkHolder.crashHost = null
        server.stop()
    }

    @Test
    fun startFetchesTheAdConfigAndSucceeds() {
        // Written by whichever callback fires; it stays null until then, which is what await polls
        // for.
        var result: String? = null
        SYAdSdk.start(object : SYAdSdkInitCallback {
            override fun onSuccess() { result = "ok" }
            override fun onFail(code: Int, message: String) { result = "fail $code $message" }
        })
        // Fails the test after 10 seconds if neither onSuccess nor onFail has run.
        SyTestHost.await("start result") { result != null }
        assertEquals("ok", result)
        assertTrue(SdkHolder.isReady())
    }

    @Test
    fun reportedCrashIsUploadedEncryptedAtStart() {
        // Records a crash before start, so start has something to upload.
        HostServiceImpl().reportException(IllegalStateException("plugin broke"), false)
        SYAdSdk.start(null)
        // Waits for any upload; the next line's single() then requires that there was exactly one.
        SyTestHost.await("crash upload") { server.received("/tracking/sl").isNotEmpty() }
        val upload = server.received("/tracking/sl").single()
        // The query carries the app id given at init in SyTestHost.start.
        assertEquals("appid=demo-app", upload.query)
        // the body is the crash list encrypted with the app secret, not the plain JSON
        assertTrue(runCatching { JSONArray(upload.bodyText()) }.isFailure)
    }

    @Test
    fun aCorruptCrashFileIsSkippedAndDeletedWithTheUploadedOnes() {
        // The test expects reported crashes to be stored in this directory, since it waits for the
        // directory to be empty after the upload.
        val dir = File(RuntimeEnvironment.getApplication().filesDir, "yltmbad/crash").apply { mkdirs() }
        // A file that is not JSON, so start must skip it and still upload the real crash.
        File(dir, "broken").writeText("not json")
        HostServiceImpl().reportException(IllegalStateException("plugin broke"), false)
        SYAdSdk.start(null)
        SyTestHost.await("crash upload") { server.received("/tracking/sl").isNotEmpty() }
        // An empty listing means the broken file was removed along with the uploaded one; the !!
        // holds because mkdirs made the directory, so list() does not return null.
        SyTestHost.await("crash files deleted") { dir.list()!!.isEmpty() }
    }
}
