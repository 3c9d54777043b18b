package com.talladex.interphone.service.flybtn;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talladex.interphone.R;
import com.talladex.interphone.config.loader.StringLoader;
import com.talladex.interphone.utils.DensityUtils;

/**
 * Drop target at the bottom of the screen for hiding the floating PTT button: a round area that
 * shows the "remove" mark while the button is over it.
 */
public class TrashView extends FrameLayout {
    private final TextView removeView;

    public TrashView(Context context) {
        super(context);
        int size = DensityUtils.dp2px(context, 72);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.argb(0x99, 0x33, 0x33, 0x33));
        setBackground(circle);
        setMinimumWidth(size);
        setMinimumHeight(size);

        TextView trash = new TextView(context);
        trash.setText("\u2716");
        trash.setTextColor(Color.WHITE);
        trash.setGravity(Gravity.CENTER);
        addView(trash, new LayoutParams(size, size, Gravity.CENTER));

        removeView = new TextView(context);
        removeView.setText(StringLoader.get().getString(R.string.remove_button, "remove_button"));
        removeView.setTextColor(Color.WHITE);
        removeView.setGravity(Gravity.CENTER);
        GradientDrawable active = new GradientDrawable();
        active.setShape(GradientDrawable.OVAL);
        active.setColor(Color.rgb(0xE9, 0x5D, 0x5D));
        removeView.setBackground(active);
        removeView.setVisibility(GONE);
        addView(removeView, new LayoutParams(size, size, Gravity.CENTER));
    }

    /**
     * Shows (VISIBLE) or hides (GONE) the mark that says the button will be removed on release.
     */
    public void setTrashViewRemoveVisibility(int visibility) {
        removeView.setVisibility(visibility);
    }
}
