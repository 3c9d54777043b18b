/*
 * Lists power modes as single-choice rows. The row whose type equals the saved mode from
 * XinSpUtils.getPowerModel() gets the selected check icon, and every other row gets the normal
 * icon. While binding, the matching item is stored in selectPower, which getSelectPower returns.
 * Because it is set only during binding, it stays null until the matching row has been bound. It
 * also keeps its old value if the saved mode later matches no bound row.
 */
package com.obsatra.ptt.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obsatra.ptt.bean.PowerInfo;
import com.obsatra.ptt.databinding.SmallXinViewModelBinding;
import com.obsatra.xin.base.BaseXinAdapter;
import com.obsatra.xin.utils.XinCommonUtils;
import com.obsatra.xin.utils.XinDrawableUtils;
import com.obsatra.xin.utils.XinSpUtils;

import java.util.ArrayList;

public class ModelListAdapter extends BaseXinAdapter<PowerInfo, SmallXinViewModelBinding> {

    /**
     * The last bound item whose type matched the saved power mode; it is never reset to null once
     * set.
     */
    private PowerInfo selectPower;

    public ModelListAdapter(Context context) {
        super(context, new ArrayList<>());
    }

    @Override
    public void convert(SmallXinViewModelBinding viewBinding, PowerInfo item, int position) {
        resetViewSize(viewBinding.modelLay, viewBinding.modelState);
        viewBinding.modelLay.setBackground(XinDrawableUtils.getStateDrawable());
        XinCommonUtils.setViewBackColorByName(viewBinding.modelLine, "xin_small_theme_text", Color.WHITE);
        // setImageTintList exists only from API 21 (Lollipop), so on older devices the check icon
        // is not tinted by state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            viewBinding.modelState.setImageTintList(XinDrawableUtils.getStateColor());
        }
        // The saved mode is read again on every bind, so after it changes, the rows must be
        // rebound for the check mark and selectPower to move.
        if (item.getType() == XinSpUtils.getPowerModel()) {
            selectPower = item;
            XinCommonUtils.setImgIconByName(viewBinding.modelState, "small_xin_vector_check_select");
        } else {
            XinCommonUtils.setImgIconByName(viewBinding.modelState, "small_xin_vector_check_normal");
        }
        XinCommonUtils.setTextByName(viewBinding.modelText, item.getTittle());
        viewBinding.modelText.setTextColor(XinDrawableUtils.getStateColor());

        // The icon is marked selected along with the text, so the tint set above also follows
        // focus.
        viewBinding.modelLay.setOnFocusChangeListener((v, hasFocus) -> {
            viewBinding.modelText.setSelected(hasFocus);
            viewBinding.modelState.setSelected(hasFocus);
            if (hasFocus && onStdKeyFocusListener != null) {
                onStdKeyFocusListener.onHasFocus(position);
            }
        });

    }

    @Override
    public SmallXinViewModelBinding createViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return SmallXinViewModelBinding.inflate(inflater, parent, attachToRoot);
    }

    /**
     * Returns null if no row matching the saved mode has been bound yet.
     */
    public PowerInfo getSelectPower() {
        return selectPower;
    }
}
