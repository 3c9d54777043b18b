/*
 * Gives a TriangleView a solid red background through android:background, draws it at 14x8 and
 * reads the calls the canvas recorded. One path in the background colour and no rectangle show
 * that the colour fills only the triangle, not the full bounds.
 */
package com.galdetia.pocstar.common.biz.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.galdetia.pocstar.base.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCanvas;

/** The menu's pointer takes a colour background of its layout for the triangle alone. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class TriangleViewTest {

    @Test
    public void aColourBackgroundFillsTheTriangleAndNotTheCorners() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TriangleView view = new TriangleView(activity, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.background, "#FFFF0000").build());
        // layout alone sets the 14x8 size without a parent, matching the bitmap.
        view.layout(0, 0, 14, 8);
        Canvas canvas = new Canvas(Bitmap.createBitmap(14, 8, Bitmap.Config.ARGB_8888));
        view.draw(canvas);

        // The default (legacy) graphics record the drawing calls rather than pixels.
        ShadowCanvas drawn = shadowOf(canvas);
        // No rectangle draws means the colour is not painted over the whole bounds.
        assertEquals(0, drawn.getRectPaintHistoryCount());
        assertEquals(1, drawn.getPathPaintHistoryCount());
        // The single path is painted in the background's colour.
        assertEquals(0xFFFF0000, drawn.getDrawnPathPaint(0).getColor());
    }
}
