/*
 * Drives the home screen through the StartedApp rule, whose logIn signs account 1001 in and gives
 * the MainActivity. Each step acts on a view, a broadcast or the session and then calls
 * StartedApp.waitFor with a supplier that returns null until its condition holds. The non-null
 * value it returns becomes the result, as with the temporary group in the call test. Tests cover
 * talking by the button and by key broadcasts, keeping a single call when audio is turned on, and
 * the group list popup's watch-all button.
 */
package com.talladex.interphone;

import static com.talladex.interphone.home.StartedApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixlanex.echat.EChat;
import com.ixlanex.echat.api.EChatSessionManager;
import com.ixlanex.echat.model.Group;
import com.talladex.interphone.bean.event.EventCode;
import com.talladex.interphone.bean.event.EventMessage;
import com.talladex.interphone.bean.event.eventBean.SetAudioEnableEvent;
import com.talladex.interphone.home.StartedApp;
import com.talladex.interphone.home.help.PocHelper;
import com.talladex.interphone.home.receiver.PttOther;
import com.talladex.interphone.widget.CommonPopupWindow;

import org.greenrobot.eventbus.EventBus;
import org.junit.FixMethodOrder;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * The home screen's talk button: held, the user talks in the current group; let go, the talk ends.
 * The Evdenor radio's key broadcasts, which the home screen's receiver takes, do the same; the
 * headset's media key (the manifest's receiver) toggles the talk.
 */
@RunWith(RobolectricTestRunner.class)
// the key receivers are registered once per process (ReceiverHelper), on the first test's
// application: the talk test, which sends the key broadcasts, runs first
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MainActivityTest {
    @Rule
    public final StartedApp started = new StartedApp();

    @Test
    public void holdingTheTalkButtonOrAKeyTalks() throws Exception {
        MainActivity home = started.logIn("1001").get();
        // iv_intercom2 takes the touches, iv_intercom is selected while the user speaks, and
        // tv_speaking shows the speaking text.
        View talk = home.findViewById(R.id.iv_intercom2);
        View ring = home.findViewById(R.id.iv_intercom);
        TextView speaking = home.findViewById(R.id.tv_speaking);

        // A press at (10,10) at time 0; the release below comes 100 ms later at the same point.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The supplier gives true or null, and null keeps waitFor polling.
        waitFor(() -> EChat.getInstance().isSpeaking() && ring.isSelected() ? true : null);
        waitFor(() -> speaking.getText().toString().equals("I am speaking") ? true : null);

        talk.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 10, 10, 0));
        // Letting go must end the talk, deselect the ring view and empty the speaking text.
        waitFor(() -> !EChat.getInstance().isSpeaking() && !ring.isSelected()
                && speaking.getText().length() == 0 ? true : null);

        // the Evdenor radio's PTT key broadcast
        started.app.sendBroadcast(new Intent(PttOther.PTT_EVDENOR).putExtra("ptt_down", true));
        // ptt_down true starts the talk and false ends it, through the PTT_EVDENOR broadcast.
        waitFor(() -> EChat.getInstance().isSpeaking() ? true : null);
        started.app.sendBroadcast(new Intent(PttOther.PTT_EVDENOR).putExtra("ptt_down", false));
        waitFor(() -> !EChat.getInstance().isSpeaking() ? true : null);

        // the headset's media key toggles the talk
        Intent media = new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY));
        // The same media-button intent is sent twice: the first starts the talk and the second
        // ends it.
        started.app.sendBroadcast(media);
        waitFor(() -> EChat.getInstance().isSpeaking() ? true : null);
        started.app.sendBroadcast(media);
        waitFor(() -> !EChat.getInstance().isSpeaking() ? true : null);
    }

    @Test
    public void singleCallStaysWhenAudioIsTurnedOn() throws Exception {
        MainActivity home = started.logIn("1001").get();
        EChatSessionManager manager = EChatSessionManager.getConnection();
        manager.getGroupManager().singleCall(1002);
        Group call = waitFor(() -> manager.getGroupManager().getCurrentGroup().getType() == Group.GROUP_TEMP
                ? manager.getGroupManager().getCurrentGroup() : null);
        TextView group = home.findViewById(R.id.tv_group_name);
        // The label is checked first so that the home screen has shown the call before audio is
        // turned on.
        waitFor(() -> group.getText().toString().equals(call.getName()) ? true : null);

        // Posted as sticky, the event also reaches subscribers that register after it was sent.
        EventBus.getDefault().postSticky(new EventMessage<>(EventCode.EVENT_SetAudioEnableEvent, new SetAudioEnableEvent(true)));
        StartedApp.idle();
        // The gid is the call's own, so turning audio on did not move the user out of the
        // temporary group.
        assertEquals(call.getGid(), manager.getGroupManager().getCurrentGroup().getGid());
    }

    @Test
    public void theGroupListsWatchAllButtonWatchesAllThenStopsThem() throws Exception {
        MainActivity home = started.logIn("1001").get();
        // The popup is kept in a private field, so it is read by reflection to reach its watch-all
        // view.
        CommonPopupWindow groups = ReflectionHelpers.getField(home, "popupGroupList");
        View all = groups.getContentView().findViewById(R.id.is_watchGroup);

        all.performClick();
        waitFor(() -> all.isSelected() ? true : null);
        // One press watches both groups, 2001 and 2002.
        assertTrue(PocHelper.get().isWatchGroup(2001) && PocHelper.get().isWatchGroup(2002));
        // pressed again, every watch is removed
        all.performClick();
        // The inverted ternary gives true only when neither group is watched and the button is no
        // longer selected.
        waitFor(() -> PocHelper.get().isWatchGroup(2001) || PocHelper.get().isWatchGroup(2002) || all.isSelected() ? null : true);
    }
}
