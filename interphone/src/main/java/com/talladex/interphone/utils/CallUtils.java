/*
 * Saves a call record through the given CallRecordHelper and then posts a sticky
 * EVENT_real_call_list event so the call list can refresh. Each overload serializes a list of
 * users to JSON with GsonUtil, logs it, and stamps the record with the current time and the
 * logged-in uid from AppStore.
 */
package com.talladex.interphone.utils;

import android.text.TextUtils;

import com.galdetia.pocapi.common.helper.CallRecordHelper;
import com.galdetia.pocapi.common.model.CallRecordEnum;
import com.galdetia.pocapi.common.utils.GsonUtil;
import com.ixlanex.echat.model.Member;
import com.ixlanex.echat.model.User;
import com.talladex.interphone.base.AppKeys;
import com.talladex.interphone.bean.event.EventCode;
import com.talladex.interphone.bean.event.EventMessage;
import com.talladex.interphone.home.help.PocHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CallUtils {

    public static void setCallMembers(CallRecordHelper helper, long groupId, int type) {
        // The group id is used to look up a single user; the record stores that user's uid and
        // name.
        User user = PocHelper.get().getUserByUid(groupId);
        List<User> users = new ArrayList<>();
        users.add(user);
        String json = GsonUtil.getInstance().toJson(users);
        RLog.dTag("TALK_TAG", "呼叫记录保存 " + json);
        if (TextUtils.isEmpty(json)) {
            return;
        }
        // A missing user ends the method without saving a record or posting the event.
        if (user == null)
            return;
        // The fixed 1 takes the slot where the other overload passes the caller's type.
        helper.saveCallRecordInTx(
                new CallRecordEnum(
                        user.getUid(), user.getName(),
                        System.currentTimeMillis(),
                        type,
                        1, json, AppStore.getUid()));
        // Posted as sticky, so a subscriber that registers after this call still receives the most
        // recent event.
        EventBus.getDefault().postSticky(new EventMessage<>(EventCode.EVENT_real_call_list));
    }

    /**
     * members must be non-null. Argument order differs from the other overload: caller's type goes
     * where that one passes 1, and AppKeys.key_call_type takes its type slot.
     */
    public static void setCallMembers(CallRecordHelper helper, long uid, String name, List<Member> members, int type) {
        List<User> users = new ArrayList<>();
        // Every member contributes its user field, so the JSON lists the users in the same order
        // as members.
        for (Member member : members) {
            users.add(member.user);
        }
        String json = GsonUtil.getInstance().toJson(users);
        RLog.dTag("TALK_TAG", "呼叫记录保存 " + json);
        helper.saveCallRecordInTx(
                new CallRecordEnum(
                        uid, name,
                        System.currentTimeMillis(), AppKeys.key_call_type,
                        type, json, AppStore.getUid()));
        // Sent after each save, whatever the call type, so the call list can reload.
        EventBus.getDefault().postSticky(new EventMessage<>(EventCode.EVENT_real_call_list));
    }
}
