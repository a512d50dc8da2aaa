package com.elvazo.ltsdk.core.binder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvazo.ltsdk.core.bean.response.Bid;
import com.elvazo.ltsdk.core.bean.response.ConfigModel;
import com.elvazo.ltsdk.core.bean.response.Image;
import com.elvazo.ltsdk.core.bean.response.Result;
import com.elvazo.ltsdk.core.http.root.OkHttpFactory;
import com.elvazo.ltsdk.core.load.slot.LTAdEventListener;
import com.elvazo.ltsdk.core.load.slot.LTAdSlot;
import com.elvazo.ltsdk.core.report.AdClickRecord;
import com.elvazo.ltsdk.core.report.ClickHandler;
import com.elvazo.ltsdk.core.view.holder.ButtonHolder;
import com.elvazo.ltsdk.utils.AdViewUtils;
import com.elvazo.ltsdk.utils.AsyncExecutor;

import okhttp3.Request;
import okhttp3.Response;

/**
 * What the own exchange's renderers share: the loaded reply, the view that shows its bid (image, title,
 * description and a button), a click that runs the bid's action through ClickHandler, and the close.
 * Events go to the listener on the main thread, where the binders run.
 */
public abstract class AdBinder<L extends LTAdEventListener> {

    public final LTAdSlot slot;
    public final ConfigModel configModel;
    public final Result result;
    public final L listener;
    public boolean destroyed;
    public boolean closed;
    /** The view this binder put on screen, once shown. */
    public View adView;
    public ButtonHolder buttonHolder;

    protected AdBinder(LTAdSlot slot, ConfigModel configModel, Result result, L listener) {
        this.slot = slot;
        this.configModel = configModel;
        this.result = result;
        this.listener = listener;
    }

    /** The bid as a plain view: its first image (or video cover), title, description and a call-to-action. */
    protected View createAdView(Context context) {
        Bid bid = result.getBid();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        loadImage(image, imageUrl(bid));
        TextView title = new TextView(context);
        title.setText(bid.getTitle());
        root.addView(title);
        TextView desc = new TextView(context);
        desc.setText(bid.getDesc());
        root.addView(desc);
        TextView button = new TextView(context);
        button.setText("查看详情");
        button.setGravity(Gravity.CENTER);
        root.addView(button);
        buttonHolder = new ButtonHolder(button);
        root.setOnClickListener(this::onClick);
        return root;
    }

    /** A small "×" in the top right corner of the ad, which closes it. */
    protected View closeButton(Context context, FrameLayout frame) {
        TextView close = new TextView(context);
        close.setText("×");
        close.setOnClickListener(v -> close());
        frame.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return close;
    }

    private static String imageUrl(Bid bid) {
        if (bid.getImageList() != null && !bid.getImageList().isEmpty()) {
            return bid.getImageList().get(0).getUrl();
        }
        return bid.getVideo() != null ? bid.getVideo().getCoverImgUrl() : bid.getIcon();
    }

    /** Fetches the image in the background and sets it once decoded; a failed fetch leaves the view empty. */
    protected static void loadImage(ImageView view, String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        AsyncExecutor.runAsync(() -> {
            try (Response response = OkHttpFactory.getClient().newCall(new Request.Builder().url(url).build()).execute()) {
                if (response.isSuccessful() && response.body() != null) {
                    Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                    AsyncExecutor.runOnMain(() -> view.setImageBitmap(bitmap));
                }
            } catch (Exception ignored) {
                // the ad shows without its image
            }
        });
    }

    /** The ad is on screen. */
    protected void shown() {
        listener.onAdShow();
    }

    /** A click on the ad: the host hears of it, then the bid's action runs. */
    public void onClick(View view) {
        listener.onAdClicked();
        AdClickRecord record = new AdClickRecord();
        new ClickHandler(view.getContext(), configModel, result.getData(), buttonHolder, record).handleClick(record);
    }

    /** Takes the ad off screen; the host hears of the first close. */
    public void close() {
        AdViewUtils.removeFromParent(adView);
        if (!closed) {
            closed = true;
            listener.onClosed();
        }
    }

    public void destroy() {
        destroyed = true;
        AdViewUtils.removeFromParent(adView);
        adView = null;
    }
}
