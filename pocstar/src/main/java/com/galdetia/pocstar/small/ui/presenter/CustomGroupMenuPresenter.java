/*
 * Builds the custom-group menu entries for the user's role in the group: no group, owner or
 * member. Each CustomMenuItem carries a label string, a normal icon, a selected icon and the
 * action constant the menu uses to decide what to do when the item is picked. The list order is
 * the order the entries are shown in.
 */
package com.galdetia.pocstar.small.ui.presenter;

import com.blankj.utilcode.util.StringUtils;
import com.galdetia.pocstar.common.ExtraConstants;
import com.galdetia.pocstar.small.R;
import com.galdetia.pocstar.small.bean.entity.CustomMenuItem;
import com.galdetia.pocstar.small.ui.contract.CustomGroupMenuContract;

import java.util.ArrayList;
import java.util.List;

public class CustomGroupMenuPresenter extends CustomGroupMenuContract.Presenter {

    public CustomGroupMenuPresenter(CustomGroupMenuContract.View rootView ) {
        super( rootView );
    }

    /**
     * Returns a new list on each call. A role other than the three permission constants gives an
     * empty list.
     */
    public List<CustomMenuItem> getMenuList(int role) {
        List<CustomMenuItem> list = new ArrayList<>();
        // With no group, only creating a new group or joining one is offered, so two entries are
        // returned.
        if(role == ExtraConstants.CreateGroupPermission.GROUP_NEW) { // no group
            list.add(new CustomMenuItem(StringUtils.getString(R.string.group_new_create_group)
                    , R.mipmap.small_icon_custom_group_manage_normal
                    , R.mipmap.small_icon_custom_group_manage_selected, ExtraConstants.CreateGroupAction.GROUP_CREATE_NEW));
            list.add(new CustomMenuItem(StringUtils.getString(R.string.group_join_group)
                    , R.mipmap.small_icon_custom_group_join_normal
                    , R.mipmap.small_icon_custom_group_join_selected, ExtraConstants.CreateGroupAction.GROUP_MEMBER_JOIN));
        } else if(role == ExtraConstants.CreateGroupPermission.GROUP_MASTER) { // owner
            // The owner gets six entries: share invite code, create, join, remove member, transfer
            // ownership and dissolve. The last three are the owner-only actions that
            // CustomGroupConfirmPresenter carries out.
            list.add(new CustomMenuItem(StringUtils.getString(R.string.group_invite_code_share)
                    , R.mipmap.small_icon_custom_group_invite_code_normal
                    , R.mipmap.small_icon_custom_group_invite_code_selected, ExtraConstants.CreateGroupAction.GROUP_INVITE_CODE_SHARE));
            list.add(new CustomMenuItem(StringUtils.getString(R.string.group_new_create_group)
                    , R.mipmap.small_icon_custom_group_manage_normal
                    , R.mipmap.small_icon_custom_group_manage_selected, ExtraConstants.CreateGroupAction.GROUP_CREATE_NEW));
            list.add(new CustomMenuItem(StringUtils.getString(R.string.group_join_group)
                    , R.mipmap.small_icon_custom_group_join_normal
                    , R.mipmap.small_icon_custom_group_join_selected, ExtraConstants.CreateGroupAction.GROUP_MEMBER_JOIN));
            list.add(new CustomMenuItem(StringUtils.getString(R.string.group_remove_member)
                    , R.mipmap.small_icon_custom_group_remove_noraml
                    , R.mipmap.small_icon_custom_group_remove_selected, ExtraConstants.CreateGroupAction.GROUP_MEMBER_REMOVE));
            list.add(new CustomMenuItem(StringUtils.getString(R.string.group_master_transfer)
                    , R.mipmap.small_icon_custom_group_transfer_noraml
                    , R.mipmap.small_icon_custom_group_transfer_selected, ExtraConstants.CreateGroupAction.GROUP_MASTER_TRANSFER));
            list.add(new CustomMenuItem(StringUtils.getString(R.string.group_master_delete)
                    , R.mipmap.small_icon_custom_group_dismiss_normal
                    , R.mipmap.small_icon_custom_group_dismiss_selected, ExtraConstants.CreateGroupAction.GROUP_MASTER_DISMISS));
        } else if(role == ExtraConstants.CreateGroupPermission.GROUP_MEMBER) { // member
            // A plain member gets four entries: share invite code, create, join and leave. Remove,
            // transfer and dissolve are not offered.
            list.add(new CustomMenuItem(StringUtils.getString(R.string.group_invite_code_share)
                    , R.mipmap.small_icon_custom_group_invite_code_normal
                    , R.mipmap.small_icon_custom_group_invite_code_selected, ExtraConstants.CreateGroupAction.GROUP_INVITE_CODE_SHARE));
            list.add(new CustomMenuItem(StringUtils.getString(R.string.group_new_create_group)
                    , R.mipmap.small_icon_custom_group_manage_normal
                    , R.mipmap.small_icon_custom_group_manage_selected, ExtraConstants.CreateGroupAction.GROUP_CREATE_NEW));
            list.add(new CustomMenuItem(StringUtils.getString(R.string.group_join_group)
                    , R.mipmap.small_icon_custom_group_join_normal
                    , R.mipmap.small_icon_custom_group_join_selected, ExtraConstants.CreateGroupAction.GROUP_MEMBER_JOIN));
            list.add(new CustomMenuItem(StringUtils.getString(R.string.group_member_exit)
                    , R.mipmap.small_icon_custom_group_remove_noraml
                    , R.mipmap.small_icon_custom_group_exit_selected, ExtraConstants.CreateGroupAction.GROUP_MEMBER_EXIT));
        }
        // Labels are resolved through StringUtils when the list is built, so they follow the
        // locale in effect at that moment.
        return list;
    }
}
