/*
 * Stand-in for the MeiShu network SDK's LtInterstitialActivity: shows an ad as an interstitial (a plain view
 * with the ad's title and a close button), reports exposure on create, a click on the content and the close.
 */
package com.elvazo.ltsdk.art.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elvazo.ltsdk.art.platform.custom.ca.intertitial.IntertitialChangeAdapter;
import com.elvazo.ltsdk.art.platform.custom.recycler.MsCustomRecyclerFeedAd;

public class LtInterstitialActivity extends Activity {
    private static Object sdkAd;
    private static IntertitialChangeAdapter adWrapper;
    private static IntertitialChangeAdapter customAd;
    private IntertitialChangeAdapter wrapper;

    public static void setSdkAd(Object ad) { sdkAd = ad; }
    public static void setAdWrapper(IntertitialChangeAdapter wrapper) { adWrapper = wrapper; }
    public static void setCustomAd(IntertitialChangeAdapter adapter) { customAd = adapter; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wrapper = adWrapper != null ? adWrapper : customAd;
        boolean clickToClose = getIntent().getBooleanExtra("isClickToClose", false);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(0xCC000000);
        TextView content = new TextView(this);
        content.setGravity(Gravity.CENTER);
        content.setTextColor(Color.WHITE);
        content.setBackgroundColor(Color.DKGRAY);
        content.setText(sdkAd instanceof MsCustomRecyclerFeedAd ? ((MsCustomRecyclerFeedAd) sdkAd).getTitle() : "AD");
        int type = getIntent().getIntExtra("layout_type", 1);
        // Sizes are fixed pixels in this stub: layout_type 2 gives a 600 by 1000 box, and any
        // other value, including the default 1, gives 800 by 800.
        root.addView(content, new FrameLayout.LayoutParams(type == 2 ? 600 : 800, type == 2 ? 1000 : 800, Gravity.CENTER));
        TextView close = new TextView(this);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        root.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        setContentView(root);
        content.setOnClickListener(v -> {
            if (wrapper != null) {
                wrapper.changeClick();
            }
            if (clickToClose) {
                close();
            }
        });
        close.setOnClickListener(v -> close());
        if (wrapper != null) {
            wrapper.changeExposure();
        }
    }

    private void close() {
        if (wrapper != null) {
            wrapper.changeClose();
        }
        finish();
    }
}
