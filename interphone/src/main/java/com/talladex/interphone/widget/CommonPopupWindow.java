/*
 * Builds a PopupWindow from a layout resource through its Builder. The builder only collects the
 * layout id, the size, the child-view callback and the outside-touch flag. create hands them to
 * the private constructor, which inflates the layout and applies them. The callback runs once
 * during construction, after the size and flags are set and before the window is shown.
 */
package com.talladex.interphone.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow built from a layout: new Builder(context).setView(layout).setWidthAndHeight(w, h)
 * .setViewOnclickListener(listener).setOutsideTouchable(b).create(). The listener is handed the
 * inflated view and the layout id to set up its children.
 */
public class CommonPopupWindow extends PopupWindow {

    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    private CommonPopupWindow(Builder builder) {
        super(builder.context);
        // Inflated with no parent, so the root's layout params are dropped; the window size comes
        // from setWidth and setHeight.
        View view = LayoutInflater.from(builder.context).inflate(builder.layoutResId, null);
        setContentView(view);
        setWidth(builder.width);
        setHeight(builder.height);
        // Transparent, so only the layout's own background shows.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(builder.outsideTouchable);
        // One flag drives both settings: with true the popup also takes focus, and with false it
        // neither dismisses on outside touches nor takes key input.
        setFocusable(builder.outsideTouchable);
        if (builder.listener != null) {
            builder.listener.getChildView(view, builder.layoutResId);
        }
    }

    public static class Builder {
        private final Context context;
        /**
         * Starts at 0, which is no layout, so setView must be called before create.
         */
        private int layoutResId;
        /**
         * Both default to WRAP_CONTENT, which sizes the window to the inflated layout.
         */
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private ViewInterface listener;
        /**
         * Defaults to true, which makes the popup dismissable and focusable unless it is turned
         * off.
         */
        private boolean outsideTouchable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            this.listener = listener;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            this.outsideTouchable = touchable;
            return this;
        }

        public CommonPopupWindow create() {
            return new CommonPopupWindow(this);
        }
    }
}
