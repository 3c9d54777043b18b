/*
 * Binds the home menu tiles. convert sets the icon, the name from nameOf and an unread badge, and
 * attaches a per-row touch listener that forwards to the optional TouchListener. nameOf maps the
 * menu type constants to string resources.
 */
package com.galdetia.pocstar.large.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.common.ExtraConstants;
import com.galdetia.pocstar.common.bean.entity.MenuMainEntity;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.large.databinding.LargeItemMainMenuBinding;

import java.util.List;

/**
 * The tiles of the home screen's menu: icon, name (from the menu type) and unread count. A tap goes
 * to the item click listener; the touch listener sees the touches first (the SOS tile is a long
 * press) and a true answer keeps them.
 */
public class MainPageAdapter extends CommAdapter<MenuMainEntity, LargeItemMainMenuBinding> {
    /**
     * Set through setTouchListener. While it is null, every touch is answered false, so the view
     * keeps its normal handling.
     */
    private TouchListener touchListener;

    public interface TouchListener {
        /**
         * Returning true consumes the touch.
         */
        boolean onTouch(View view, MotionEvent event, MenuMainEntity entity);
    }

    public MainPageAdapter(Context context, List<MenuMainEntity> data) {
        super(context, data);
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public LargeItemMainMenuBinding createViewBinding(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return LargeItemMainMenuBinding.inflate(inflater, parent, attachToParent);
    }

    /**
     * The lint warning is suppressed because the touch listener does not call performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void convert(LargeItemMainMenuBinding binding, MenuMainEntity entity, int position) {
        binding.ivIcon.setImageResource(entity.icon);
        binding.tvName.setText(nameOf(entity.menuType));
        // The badge shows only for positive counts and is capped at "99+". So 99 shows "99" and
        // 100 shows "99+"; zero or a negative count hides the badge.
        if (entity.unread > 0) {
            binding.tvTips.setVisibility(View.VISIBLE);
            binding.tvTips.setText(entity.unread > 99 ? "99+" : String.valueOf(entity.unread));
        } else {
            binding.tvTips.setVisibility(View.GONE);
        }
        // The lambda reads the field at touch time, so a listener set after binding still takes
        // effect. The entity is captured at each bind.
        binding.getRoot().setOnTouchListener((v, event) -> touchListener != null && touchListener.onTouch(v, event, entity));
    }

    /**
     * The tile names by menu type (see MainActivity.initRecyclerData).
     */
    public static int nameOf(int menuType) {
        // SOS shares the default branch, so an unknown type is named as SOS.
        switch (menuType) {
            case ExtraConstants.Type.MAIN_MENU_GROUP:
                return R.string.main_menu_group;
            case ExtraConstants.Type.MAIN_MENU_MEMBER:
                return R.string.main_menu_member;
            case ExtraConstants.Type.MAIN_MENU_CONTACTS:
                return R.string.main_menu_contacts;
            case ExtraConstants.Type.MAIN_MENU_VIDEO:
                return R.string.main_menu_video;
            case ExtraConstants.Type.MAIN_MENU_CHAT:
                return R.string.main_menu_msg;
            case ExtraConstants.Type.MAIN_MENU_DISPATCHER:
                return R.string.main_menu_dispatch;
            case ExtraConstants.Type.MAIN_MENU_MAP:
                return R.string.main_menu_map;
            case ExtraConstants.Type.MAIN_MENU_MISCALL:
                return R.string.main_menu_miscall;
            case ExtraConstants.Type.MAIN_MENU_PATROL:
                return R.string.main_menu_patrol;
            case ExtraConstants.Type.MAIN_MENU_SOS:
            default:
                return R.string.main_menu_sos;
        }
    }
}
