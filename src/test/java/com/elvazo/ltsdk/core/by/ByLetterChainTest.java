/*
 * Checks the letter-chain ad view. After loading and showing inside a parent layout, it fills a
 * title and a description built from the slot id and reports received, then exposed. A tap reports
 * clicked. Calling show with no load reports error 312 straight away.
 */
package com.elvazo.ltsdk.core.by;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvazo.ltsdk.core.by.core.letter.LetterChainADListener;
import com.elvazo.ltsdk.core.by.core.letter.LetterChainAdView;
import com.elvazo.ltsdk.core.by.util.ADError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ByLetterChainTest {
    final List<String> events = new ArrayList<>();

    @Test
    public void letterChainShowsTitleAndDescription() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        LetterChainAdView ad = new LetterChainAdView(activity, "letter-1", new LetterChainADListener() {
            @Override public void onADReceived() { events.add("received"); }
            @Override public void onADExposure() { events.add("exposed"); }
            @Override public void onADClicked() { events.add("clicked"); }
            @Override public void onNoAD(ADError error) { events.add("error " + error.code); }
        });
        // The ad view is placed in parent, which is why its title and description are found
        // through parent.
        ad.setParentLayout(parent);
        ad.loadAD();
        ad.show();
        ShadowLooper.idleMainLooper();
        TextView title = parent.findViewById(R.id.ltmb_ad_by_letter_title);
        TextView desc = parent.findViewById(R.id.ltmb_ad_by_letter_desc);
        // For slot letter-1 the title gets the suffix "#1" and the description names the slot.
        assertEquals("BeiYe letter-1 #1", title.getText().toString());
        assertEquals("BeiYe ad for slot letter-1", desc.getText().toString());

        ((android.view.View) title.getParent()).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ((android.view.View) title.getParent()).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals("[received, exposed, clicked]", events.toString());
    }

    @Test
    public void showBeforeLoadTellsTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only two callbacks are overridden, so the listener interface must supply default bodies
        // for the rest.
        new LetterChainAdView(activity, "letter-2", new LetterChainADListener() {
            @Override public void onADReceived() { events.add("received"); }
            @Override public void onNoAD(ADError error) { events.add("error " + error.code); }
        }).show();
        // show before loadAD reports error 312 synchronously, with no looper idle needed.
        assertEquals("[error 312]", events.toString());
    }
}
