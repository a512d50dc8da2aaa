/*
 * Loads a video preroll panel into a RelativeLayout that is the activity's content. The test
 * checks that loading reports render and then exposure, and that clicking the panel's skip view
 * reports close and leaves the parent with no children. The lists are compared exactly, so any
 * other callback, such as a click or a render failure, fails the test.
 */
package com.elvazo.ltsdk.core.by;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.elvazo.ltsdk.core.by.core.videopreroll.VideoPrerollADListener;
import com.elvazo.ltsdk.core.by.core.videopreroll.VideoPrerollADView;
import com.elvazo.ltsdk.core.by.core.videopreroll.VideoPrerollPanel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ByVideoPrerollTest {
    final List<String> events = new ArrayList<>();

    @Test
    public void prerollRendersImageThenSkipCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout parent = new RelativeLayout(activity);
        activity.setContentView(parent);
        VideoPrerollPanel panel = new VideoPrerollPanel(activity, "preroll-1", parent, new VideoPrerollADListener() {
            @Override public void onRenderSuccess(VideoPrerollADView view) { events.add("rendered"); }
            @Override public void onRenderFail(VideoPrerollADView view) { events.add("renderFail"); }
            @Override public void onADExposure(VideoPrerollADView view) { events.add("exposed"); }
            @Override public void onADClicked(VideoPrerollADView view) { events.add("clicked"); }
            @Override public void onADClosed() { events.add("closed"); }
        });
        panel.loadAD();
        // Runs the load work posted to the main looper, so both render and exposure have arrived
        // before the check.
        ShadowLooper.idleMainLooper();
        assertEquals("[rendered, exposed]", events.toString());

        panel.skipView.performClick();
        assertEquals("[rendered, exposed, closed]", events.toString());
        // Closing removes what the panel added, leaving the parent with no children.
        assertEquals(0, parent.getChildCount());
    }
}
