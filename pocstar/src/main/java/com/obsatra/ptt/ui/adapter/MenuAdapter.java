/*
 * Supplies a fixed main menu of four entries: group, member, account and system settings. Each row
 * shows an icon and a title that are looked up by resource name. The entries are added in
 * setViewHeight, so the list stays empty until a height is set, and each call adds the four
 * entries again. When a row gains focus, its text is marked selected and its position is reported
 * to the inherited key-focus listener.
 */
package com.obsatra.ptt.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obsatra.ptt.bean.CustomizeItem;
import com.obsatra.ptt.databinding.SmallXinViewMenuBinding;
import com.obsatra.ptt.ui.activity.XinAccountActivity;
import com.obsatra.ptt.ui.activity.XinGroupActivity;
import com.obsatra.ptt.ui.activity.XinMemberActivity;
import com.obsatra.xin.base.BaseXinAdapter;
import com.obsatra.xin.utils.XinCommonUtils;
import com.obsatra.xin.utils.XinDrawableUtils;
import com.galdetia.pocstar.common.utils.CommUtils;

import java.util.ArrayList;

public class MenuAdapter extends BaseXinAdapter<CustomizeItem, SmallXinViewMenuBinding> {

    public MenuAdapter(Context context) {
        super(context, new ArrayList<>());
    }

    @Override
    public void convert(SmallXinViewMenuBinding viewBinding, CustomizeItem item, int position) {
        // Unlike the group and member adapters there is no null check here, so every item must be
        // non-null.
        resetViewSize(viewBinding.menuLay, viewBinding.menuIcon);
        viewBinding.menuLay.setBackground(XinDrawableUtils.getStateDrawable());
        XinCommonUtils.setViewBackColorByName(viewBinding.menuLine, "xin_small_theme_text", Color.WHITE);
        // The icon and title are passed as resource name strings from CustomizeItem, not as
        // resource ids.
        XinCommonUtils.setImgIconByName(viewBinding.menuIcon, item.getIconResName());
        XinCommonUtils.setTextByName(viewBinding.menuText, item.getTittleResName());
        viewBinding.menuText.setTextColor(XinDrawableUtils.getStateColor());
        // The listener is replaced on each bind, so the position reported always matches the row's
        // latest bind.
        viewBinding.menuLay.setOnFocusChangeListener((v, hasFocus) -> {
            viewBinding.menuText.setSelected(hasFocus);
            if (hasFocus && onStdKeyFocusListener != null) {
                onStdKeyFocusListener.onHasFocus(position);
            }
        });
    }

    @Override
    public SmallXinViewMenuBinding createViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return SmallXinViewMenuBinding.inflate(inflater, parent, attachToRoot);
    }

    @Override
    public void setViewHeight(int height) {
        super.setViewHeight(height);
        this.addData(new CustomizeItem("small_xin_vector_group", "xin_menu_group", XinGroupActivity.class));
        this.addData(new CustomizeItem("small_xin_vector_user", "xin_menu_member", XinMemberActivity.class));
        this.addData(new CustomizeItem("small_xin_vector_mine", "xin_menu_account", XinAccountActivity.class));
        // The settings entry targets whatever CommUtils.getSystemSetting() returns instead of an
        // activity class like the others.
        this.addData(new CustomizeItem("small_xin_vector_setting", "xin_menu_set", CommUtils.getSystemSetting()));
    }
}
