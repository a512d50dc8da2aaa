/*
 * Image view that clips its drawing to a rounded rectangle. init reads the corner radius from the
 * XML attribute and allocates the path and rectangle once. onDraw rebuilds the path at the current
 * size on every frame and clips the canvas before the superclass draws the image. Errors and zero
 * sizes fall back to an unclipped draw.
 */
package com.elvazo.ltsdk.core.kat.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.elvazo.ltsdk.core.kat.R;
import com.elvazo.ltsdk.core.kat.log.LogUtils;

public class RoundedImageView extends AppCompatImageView {
    /**
     * Pixels, from getDimension; it stays 0 (square corners) unless the XML attribute sets it.
     */
    public float cornerRadius;
    public Path clipPath;
    public RectF rect;

    public RoundedImageView(Context context) {
        super(context);
        // Views built in code have no attributes, so their radius stays 0.
        init(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ltmb_ad_RoundedImageView);
            cornerRadius = a.getDimension(R.styleable.ltmb_ad_RoundedImageView_ltmb_ad_cornerRadius, 0f);
            // The TypedArray must be recycled once the value is read.
            a.recycle();
        }

        // Reused on every draw so onDraw allocates nothing.
        clipPath = new Path();
        rect = new RectF();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (canvas == null) {
            return;
        }

        try {
            final int width = getWidth();
            final int height = getHeight();
            // Before layout the size is 0, so the image is drawn without clipping.
            if (width <= 0 || height <= 0) {
                super.onDraw(canvas);
                return;
            }

            rect.set(0, 0, width, height);

            clipPath.reset();
            // For a 200x100 view with radius 24, the path is the 0,0 to 200,100 rectangle with
            // 24px rounded corners.
            clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
            // The clip must be in place before super.onDraw, so image pixels outside the corners
            // are dropped.
            canvas.clipPath(clipPath);
            super.onDraw(canvas);
        } catch (Throwable th) {
            LogUtils.logError("RoundedImageView", th);
            // Falls back to a plain draw; a second failure is swallowed so drawing never throws.
            try {
                super.onDraw(canvas);
            } catch (Throwable ignored) {

            }
        }
    }
}
