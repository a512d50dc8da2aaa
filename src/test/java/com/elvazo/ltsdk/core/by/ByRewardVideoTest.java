/*
 * Drives a reward video ad through Robolectric. show() loads and shows an ad from a bare host
 * activity, then builds PortraitRewardActivity from the intent that showAd started, so the tests
 * can click inside the real reward screen. One shared listener adds one word per callback to
 * events, and each test compares the whole ordered list, so an extra, missing or reordered
 * callback fails it. onVideoCached adds nothing, so caching never appears in the list.
 */
package com.elvazo.ltsdk.core.by;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.elvazo.ltsdk.core.by.activity.PortraitRewardActivity;
import com.elvazo.ltsdk.core.by.core.rewardvideo.LTAdRewardResult;
import com.elvazo.ltsdk.core.by.core.rewardvideo.RewardVideoADListener;
import com.elvazo.ltsdk.core.by.core.rewardvideo.RewardVideoAdImpl;
import com.elvazo.ltsdk.core.by.util.ADError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ByRewardVideoTest {
    /**
     * JUnit makes a new test instance for each test method, so every test starts with an empty
     * list.
     */
    final List<String> events = new ArrayList<>();

    final RewardVideoADListener listener = new RewardVideoADListener() {
            @Override public void onADLoad() { events.add("loaded"); }
            @Override public void onVideoCached() { }
            @Override public void onADExposure() { events.add("exposed"); }
            @Override public void onReward(LTAdRewardResult result) { events.add("reward"); }
            @Override public void onADClosed() { events.add("closed"); }
            // Adds the error code, so a load failure shows up in the compared string instead of
            // passing unnoticed.
            @Override public void onNoAD(ADError error) { events.add("error " + error.code); }
    };

    RewardVideoAdImpl ad;

    Activity show() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ad = new RewardVideoAdImpl(host, "reward-1", listener);
        ad.setOrientation(2);
        ad.loadAD();
        ad.showAd(host);
        // Robolectric does not launch started activities itself. The application's shadow hands
        // back the intent that showAd issued, and building the activity from that intent is what
        // runs the reward screen.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(PortraitRewardActivity.class, started).setup().get();
    }

    @Test
    public void rewardAfterVideoThenClose() {
        Activity screen = show();
        assertTrue(ad.isShown());
        // Runs main-looper work that falls due within ten seconds; the test needs the reward to be
        // granted before the close button is used.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertTrue(ad.getResult().rewarded);
        // findText is BySplashTest's helper, which finds the first TextView whose text starts with
        // the given prefix.
        BySplashTest.findText(screen.getWindow().getDecorView(), "×").performClick();
        assertEquals("[loaded, exposed, reward, closed]", events.toString());
    }

    @Test
    public void earlyCloseAsksThenGivesUpTheReward() {
        Activity screen = show();
        // Closing before the reward is earned opens a confirmation dialog. Picking its button
        // whose text starts with 放弃奖励 closes the ad without a reward, so "reward" is absent from
        // the list.
        BySplashTest.findText(screen.getWindow().getDecorView(), "×").performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        BySplashTest.findText(ask.getWindow().getDecorView(), "放弃奖励").performClick();
        assertEquals("[loaded, exposed, closed]", events.toString());
    }
}
