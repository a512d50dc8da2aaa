/*
 * Tests HostServiceImpl on three paths. A plugin page start lands in a stub activity picked from
 * its launch flags. A plugin whose APK path does not exist reports failure and stays unregistered.
 * callStartD opens a deep link through AdxDpActivity and reports back through the given callback.
 * Each test gets its own server, and one HostServiceImpl instance serves the whole class.
 */
package com.elvazo.ltadsdk

import android.app.Activity
import android.content.Intent
import com.elvazo.ltadsdk.adcore.HostServiceImpl
import com.elvazo.ltadsdk.adcore.PluginConfig
import com.elvazo.ltadsdk.adcore.PluginListener
import com.elvazo.ltadsdk.adcore.WidgetHolder
import com.elvazo.ltadsdk.adcore.WidgetRegistry
import com.elvazo.ltadsdk.adx.ui.activity.AdxDpActivity
import com.elvazo.ltadsdk.api.internal.AdCallback
import com.elvazo.ltadsdk.plugin.activity.StubSingleTaskActivity
import com.elvazo.stubs.server.StubAdServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SYPluginHostTest {
    private lateinit var server: StubAdServer
    private val host = HostServiceImpl()

    @Before
    fun setUp() {
        server = SyTestHost.start()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun pluginActivityStartsInTheStubForItsLaunchFlags() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // With FLAG_ACTIVITY_NEW_TASK the intent is expected to target StubSingleTaskActivity and
        // keep its extras, such as page=detail.
        host.startPluginActivity(activity, Intent().putExtra("page", "detail"), false, Intent.FLAG_ACTIVITY_NEW_TASK, false)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(StubSingleTaskActivity::class.java.name, started.component?.className)
        assertEquals("detail", started.getStringExtra("page"))
    }

    @Test
    fun missingPluginApkFailsAndLeavesTheRegistry() {
        val results = mutableListOf<Boolean>()
        // Registered before loadPlugin, so the result for demo-plugin cannot be missed.
        WidgetRegistry.addListener("demo-plugin", object : PluginListener {
            override fun onPluginLoadResult(holder: WidgetHolder, success: Boolean) { results += success }
        })
        val config = PluginConfig("demo-plugin", "demo", "/nonexistent/demo.apk", 1, null, null)
        // The APK path does not exist, so the load must report failure exactly once.
        WidgetRegistry.loadPlugin(RuntimeEnvironment.getApplication(), config, null)
        SyTestHost.await("plugin result") { results.isNotEmpty() }
        assertEquals(listOf(false), results)
        // A failed load must leave no registry entry for the id.
        assertEquals(null, WidgetRegistry.getPlugin("demo-plugin"))
    }

    @Test
    fun deepLinkOpensThroughDpActivityAndTellsThePlugin() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The ad JSON supplies the deep link that becomes the dp_url extra, plus the package name.
        val ad = JSONObject()
            .put("slotId", "demo-slot").put("adCodeId", "demo-slot").put("requestId", "r-1")
            .put("deepLink", "demoapp://open/item/1")
            .put("app", JSONObject().put("packageName", "com.example.demo"))
        val results = mutableListOf<Pair<Boolean, Int>>()
        // Both onCall overloads record the same pair, so whichever form is called gets counted.
        val callback = object : AdCallback<Boolean> {
            override fun onCall(result: Boolean, code: Int) { results += result to code }
            override fun onCall(result: Boolean, code: Int, data: Any?) { results += result to code }
        }
        assertTrue(host.callStartD(activity, true, ad, null, callback))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(AdxDpActivity::class.java.name, started.component?.className)
        assertEquals("demoapp://open/item/1", started.getStringExtra("dp_url"))
        // Only create() is run. The callback must have been called exactly once with (true, 0) by
        // then.
        Robolectric.buildActivity(AdxDpActivity::class.java, started).create()
        assertEquals(listOf(true to 0), results)
    }
}
