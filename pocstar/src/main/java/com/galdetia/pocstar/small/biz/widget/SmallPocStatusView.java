/*
 * Inflates the bottom bar layout into itself and exposes setters for its two buttons, statesReturn
 * and statesAction. Screens set each button's text, click listener and enabled state through these
 * setters. getViewBinding gives direct access to the rest of the layout.
 */
package com.galdetia.pocstar.small.biz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.StringRes;

import com.galdetia.pocstar.small.databinding.SmallViewPocStatusBinding;

/**
 * The bottom bar of the small screens: a return button and an action button, each with its text
 * and click, which the screens' soft keys stand for. A disabled button is hidden.
 */
public class SmallPocStatusView extends LinearLayout {
    /**
     * Bound once in the constructor; the layout is attached as this view's child.
     */
    private final SmallViewPocStatusBinding viewBinding;

    public SmallPocStatusView(Context context) {
        this(context, null);
    }

    /**
     * Both shorter constructors lead to the three-argument one, so inflation happens exactly once
     * whichever constructor the framework or code uses.
     */
    public SmallPocStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmallPocStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToParent true adds the inflated layout under this LinearLayout.
        viewBinding = SmallViewPocStatusBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public SmallViewPocStatusBinding getViewBinding() {
        return viewBinding;
    }

    public void setReturnText(@StringRes int resId) {
        viewBinding.statesReturn.setText(resId);
    }

    public void setReturnText(String text) {
        viewBinding.statesReturn.setText(text);
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space, so the other button does not move.
     * Being disabled, it also stops taking clicks.
     */
    public void setReturnEnable(boolean enable) {
        viewBinding.statesReturn.setEnabled(enable);
        viewBinding.statesReturn.setVisibility(enable ? VISIBLE : INVISIBLE);
    }

    /**
     * Replaces any earlier listener; passing null removes it.
     */
    public void setReturnClickEvent(View.OnClickListener listener) {
        viewBinding.statesReturn.setOnClickListener(listener);
    }

    public void setActionText(@StringRes int resId) {
        viewBinding.statesAction.setText(resId);
    }

    public void setActionText(String text) {
        viewBinding.statesAction.setText(text);
    }

    /**
     * Same as setReturnEnable, for the action button: it is hidden but keeps its space.
     */
    public void setActionEnable(boolean enable) {
        viewBinding.statesAction.setEnabled(enable);
        viewBinding.statesAction.setVisibility(enable ? VISIBLE : INVISIBLE);
    }

    public void setActionClickEvent(View.OnClickListener listener) {
        viewBinding.statesAction.setOnClickListener(listener);
    }
}
