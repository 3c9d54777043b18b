/*
 * Builds a RowView from an AttributeSet that sets only the left text, the left colour and a hidden
 * right image. Every attribute it leaves unset takes its default. The right text colour comes from
 * pocstar_setting_item_tv_content, and both the left image and the right text start gone.
 * setRightStr then brings the right text into view.
 */
package com.galdetia.pocstar.common.biz.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A settings row takes its texts, colours and arrow from its layout attributes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class RowViewTest {

    @Test
    public void theRowShowsItsAttributes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.item_left_text, "Font size")
                .addAttribute(R.attr.item_left_text_color, "#FF0000FF")
                .addAttribute(R.attr.item_show_right_img, "false")
                .build();
        RowView row = new RowView(activity, attrs);
        TextView left = row.findViewById(R.id.tvLeft);
        TextView right = row.findViewById(R.id.tvRight);

        assertEquals("Font size", left.getText().toString());
        assertEquals(0xFF0000FF, left.getCurrentTextColor());
        // No right colour attribute is set, so the resource default applies.
        assertEquals(activity.getColor(R.color.pocstar_setting_item_tv_content), right.getCurrentTextColor());
        assertEquals(View.GONE, row.findViewById(R.id.imgRight).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.imgLeft).getVisibility());
        // The right text stays gone while it has no text.
        assertEquals(View.GONE, right.getVisibility());

        // Setting a right string makes the text visible and shows it.
        row.setRightStr("Large");
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals("Large", right.getText().toString());
    }
}
