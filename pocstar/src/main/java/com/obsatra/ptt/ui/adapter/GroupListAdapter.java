/*
 * Binds group rows, each showing a themed layout with a fixed group icon and the group's name. A
 * null item collapses its row instead. When a row's focus changes, the name's selected state is
 * toggled and the change goes to two optional inherited listeners. One gets every gain and loss
 * together with the group. The other gets only the row position, and only when focus is gained.
 * The list starts empty and is filled through the base adapter.
 */
package com.obsatra.ptt.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obsatra.ptt.databinding.SmallXinViewGroupBinding;
import com.obsatra.xin.base.BaseXinAdapter;
import com.obsatra.xin.utils.XinCommonUtils;
import com.obsatra.xin.utils.XinDrawableUtils;
import com.ixlanex.slclient.Types;

import java.util.ArrayList;

public class GroupListAdapter extends BaseXinAdapter<Types.Group, SmallXinViewGroupBinding> {

    public GroupListAdapter(Context activity) {
        super(activity, new ArrayList<>());
    }

    @Override
    public void convert(SmallXinViewGroupBinding viewBinding, Types.Group item, int position) {
        // A null entry is hidden with GONE rather than INVISIBLE, so it takes no space in the
        // list.
        if (item == null) {
            viewBinding.groupLay.setVisibility(View.GONE);
        } else {
            viewBinding.groupLay.setVisibility(View.VISIBLE);
            resetViewSize(viewBinding.groupLay, viewBinding.groupIcon);
            viewBinding.groupLay.setBackground(XinDrawableUtils.getStateDrawable());
            XinCommonUtils.setViewBackColorByName(viewBinding.groupLine, "xin_small_theme_text", Color.WHITE);
            XinCommonUtils.setImgIconByName(viewBinding.groupIcon, "small_xin_vector_group_normal");
            viewBinding.groupName.setText(item.name);
            viewBinding.groupName.setTextColor(XinDrawableUtils.getStateColor());
            // setOnFocusChangeListener replaces any listener already on the view, so a reused row
            // reports the item and position of its latest bind.
            viewBinding.groupLay.setOnFocusChangeListener((v, hasFocus) -> {
                viewBinding.groupName.setSelected(hasFocus);
                // This listener hears both focus gain and loss with the group object, while the
                // one below hears only gains and only the position.
                if (onItemFocusListener != null) {
                    onItemFocusListener.onFocusChange(hasFocus, item);
                }
                if (hasFocus && onStdKeyFocusListener != null) {
                    onStdKeyFocusListener.onHasFocus(position);
                }
            });
        }
    }

    @Override
    public SmallXinViewGroupBinding createViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        return SmallXinViewGroupBinding.inflate(inflater, parent, attachToRoot);
    }
}
