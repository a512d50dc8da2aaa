/*
 * Points ApiUrls.REPORT_HOST at a local StubAdServer and calls ReportThrottle.reportMaterial with
 * a config entry parsed from JSON and a draw ad built from dynamic proxies. Uploads run
 * asynchronously, so reportsAfterUpload polls the server's log of /sdk/stats/mf requests until one
 * has arrived and ReportThrottle has no key in flight. The tests check the body fields, that a
 * repeated material is not sent again while a new title is, that a failed upload lets the same
 * material go out again, that a User-Agent header is sent after LTSdk.init, and the counting rule
 * in shouldReport.
 */
package com.elvazo.ltsdk.core.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.elvazo.ltsdk.LTSdk;
import com.elvazo.ltsdk.core.bean.response.Config.MediaSiteBean.ConcatListBean;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.bean.response.Fm;
import com.elvazo.ltsdk.core.load.data.DrawAdDataSource;
import com.elvazo.ltsdk.core.load.draw.LTDrawAd;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.interfaces.ApiUrls;
import com.elvazo.ltsdk.utils.AppContextHolder;
import com.elvazo.stubs.server.StubAdServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The material report of self-rendered draw ads, received by the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportThrottleTest {

    private StubAdServer server;
    private final LTAdSlot slot = new LTAdSlot.Builder().setSlotId("slot-1").build();

    @Before
    public void setUp() throws Exception {
        // Most tests never call LTSdk.init, so the application context is set directly.
        AppContextHolder.appContext = RuntimeEnvironment.getApplication();
        server = StubAdServer.start();
        // REPORT_HOST holds the host as bytes, so the server's base URL is stored in UTF-8 form.
        ApiUrls.REPORT_HOST = server.baseUrl().getBytes(StandardCharsets.UTF_8);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static ConcatListBean entry(long intervalLimit) {
        // intervalLimit is spliced into the fm object. The fm id 7 is what the first test expects
        // to see as filterId in the report body.
        ConfigModel model = ConfigModel.parse("{\"data\":{\"concatList\":[{\"channel\":\"Gdt\",\"adId\":\"p\","
                + "\"fm\":{\"id\":7,\"intervalLimit\":" + intervalLimit + "}}]}}");
        return model.getMediaSiteBean().getConcatList().get(0);
    }

    /** A self-rendered draw ad showing one material. */
    private static LTDrawAd drawAd(String title) {
        DrawAdDataSource data = (DrawAdDataSource) Proxy.newProxyInstance(DrawAdDataSource.class.getClassLoader(),
                new Class<?>[]{DrawAdDataSource.class}, (p, m, a) -> m.getName().equals("getTitle") ? title
                        : m.getName().equals("getImageUrl") ? "http://img/1.png" : null);
        return (LTDrawAd) Proxy.newProxyInstance(LTDrawAd.class.getClassLoader(), new Class<?>[]{LTDrawAd.class},
                (p, m, a) -> m.getName().equals("isExpress") ? false
                        : m.getName().equals("getDrawAdDataSource") ? data : null);
    }

    private List<StubAdServer.Request> reportsAfterUpload() throws InterruptedException {
        // Waits until at least one report has arrived and no key is in flight, for up to 100
        // rounds of 50 ms, so an upload still in progress is counted before returning.
        for (int i = 0; i < 100 && (server.received("/sdk/stats/mf").isEmpty() || !ReportThrottle.IN_FLIGHT_KEYS.isEmpty()); i++) {
            Thread.sleep(50);
        }
        return server.received("/sdk/stats/mf");
    }

    @Test
    public void aMaterialIsReportedOnceADay() throws Exception {
        ConcatListBean entry = entry(0);
        ReportThrottle.reportMaterial(slot, entry, drawAd("Title A"));
        List<StubAdServer.Request> reports = reportsAfterUpload();
        assertEquals(1, reports.size());
        assertTrue(reports.get(0).bodyText().contains("\"title\":\"Title A\""));
        assertTrue(reports.get(0).bodyText().contains("\"filterId\":7"));

        // The repeat of Title A is not sent, while Title B is new, so the count grows from one to
        // two. The 300 ms sleep gives any extra upload time to arrive before counting.
        ReportThrottle.reportMaterial(slot, entry, drawAd("Title A"));
        ReportThrottle.reportMaterial(slot, entry, drawAd("Title B"));
        Thread.sleep(300);
        assertEquals(2, reportsAfterUpload().size());
    }

    @Test
    public void aMaterialReportCarriesTheUserAgentThatTheStartStored() throws Exception {
        LTSdk.init(RuntimeEnvironment.getApplication());
        ReportThrottle.reportMaterial(slot, entry(0), drawAd("Title D"));
        // After LTSdk.init, the report must carry a non-empty User-Agent header.
        String userAgent = reportsAfterUpload().get(0).headers.getFirst("User-Agent");
        assertFalse(userAgent == null || userAgent.isEmpty());
    }

    @Test
    public void aFailedUploadLetsTheMaterialBeSentAgain() throws Exception {
        // With this route the first upload counts as failed, so the same material is uploaded
        // again on the second call, giving two requests.
        server.route("/sdk/stats/mf", request -> null);
        ReportThrottle.reportMaterial(slot, entry(0), drawAd("Title C"));
        assertEquals(1, reportsAfterUpload().size());

        ReportThrottle.reportMaterial(slot, entry(0), drawAd("Title C"));
        Thread.sleep(300);
        assertEquals(2, reportsAfterUpload().size());
    }

    @Test
    public void everyIntervalLimitPlusOneSightingsReportOnce() {
        Fm fm = entry(2).getFm();
        boolean[] turns = new boolean[4];
        for (int i = 0; i < turns.length; i++) {
            // The fm, day, id and hash are the same on each call, so only the stored count
            // changes. With intervalLimit 2, the first sighting reports, the next two are skipped
            // and the fourth reports again: one report per three sightings.
            turns[i] = ReportThrottle.shouldReport(fm, "2026-12-18", 7, "hash");
        }
        assertEquals("[true, false, false, true]", java.util.Arrays.toString(turns));
    }
}
