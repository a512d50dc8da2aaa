/*
 * response() wraps the given bid fields in a seatbid envelope that always carries title T and one
 * click monitor URL, so each test supplies only the fields it varies. click() passes the same new
 * AdClickRecord to the constructor and to handleClick, with null for the other two arguments. The
 * started intent is read from the application's shadow. Deeplink beacons are sent off the test
 * thread, so the test polls the local server for them.
 */
package com.elvazo.ltsdk.core.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.elvazo.ltsdk.core.bean.response.AdResponse;
import com.elvazo.ltsdk.core.http.root.GsonHolder;
import com.elvazo.ltsdk.core.view.LitemizeCommentDetailsActivity;
import com.elvazo.stubs.server.StubAdServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * A click on an own-exchange ad: the landing page opens, or the deeplink opens and its success beacon reaches
 * the server with the click's macros filled.
 */
@RunWith(RobolectricTestRunner.class)
public class ClickHandlerTest {

    private StubAdServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = StubAdServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static AdResponse response(String bid) {
        // bid is placed after a comma inside the bid object, so it must be one or more JSON
        // key/value pairs with no leading comma.
        return GsonHolder.GSON.fromJson("{\"seatbid\":[{\"bid\":[{\"title\":\"T\",\"clickMurls\":[\"m\"]," + bid + "}]}]}",
                AdResponse.class);
    }

    private void click(AdResponse response) {
        AdClickRecord record = new AdClickRecord();
        new ClickHandler(app, null, response, null, record).handleClick(record);
    }

    @Test
    public void aClickOpensTheLandingPage() {
        click(response("\"clickurl\":\"https://landing.example.com/a\""));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LitemizeCommentDetailsActivity.class.getName(), started.getComponent().getClassName());
        // The url and title extras come from the bid's clickurl and title.
        assertEquals("https://landing.example.com/a", started.getStringExtra("url"));
        assertEquals("T", started.getStringExtra("title"));
    }

    @Test
    public void aDeeplinkOpensAndReportsItsSuccess() throws Exception {
        // The bid carries both a deeplink and a clickurl, and the started intent is the deeplink
        // VIEW, so the deeplink is chosen over the landing page here.
        click(response("\"deeplink\":\"liteapp://item/7\",\"clickurl\":\"https://landing.example.com/a\","
                + "\"deeplink_succ\":[\"" + server.baseUrl() + "/dpl?ts=__TS__\"]"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("liteapp://item/7", started.getDataString());
        // Polls up to 100 times with 50 ms sleeps, about five seconds, for the beacon.
        for (int i = 0; i < 100 && server.received("/dpl").isEmpty(); i++) {
            Thread.sleep(50);
        }
        List<StubAdServer.Request> beacons = server.received("/dpl");
        assertEquals(1, beacons.size());
        // __TS__ must be replaced by digits only, so the query becomes ts= followed by a number.
        assertFalse(beacons.get(0).query.contains("__TS__"));
        assertTrue(beacons.get(0).query.matches("ts=\\d+"));
    }
}
