/*
 * Draws a RoundedImageView into a 200 by 100 bitmap and checks the corner radius attribute two
 * ways: as the parsed field value and as clipping in the drawn pixels.
 */
package com.elvazo.ltsdk.core.kat.widget;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import com.elvazo.ltsdk.core.kat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundedImageViewTest {

    @Test
    public void drawsClippedToTheCornerRadiusAttribute() {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.ltmb_ad_cornerRadius, "24px").build();
        RoundedImageView view = new RoundedImageView(RuntimeEnvironment.getApplication(), attrs);
        view.setImageDrawable(new ColorDrawable(Color.RED));
        view.setScaleType(RoundedImageView.ScaleType.FIT_XY);
        view.layout(0, 0, 200, 100);
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);

        view.draw(new Canvas(bitmap));

        assertEquals(24f, view.cornerRadius, 0f);
        // With a 24px radius the corner arc is centred at (24, 24). Pixel (1, 1) is about 32.5
        // from that centre, outside the arc, so it stays transparent. The centre pixel (100, 50)
        // is filled red by the FIT_XY drawable.
        assertEquals(Color.TRANSPARENT, bitmap.getPixel(1, 1));
        assertEquals(Color.RED, bitmap.getPixel(100, 50));
    }
}
