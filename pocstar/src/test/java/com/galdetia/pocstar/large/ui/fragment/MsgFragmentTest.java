/*
 * Checks that a group's message list shows only texts sent to that group. Each text is sent
 * through a ChatPresenter built apart from the fragment, because the fragment holds no reference
 * to these presenters. Stored messages are deleted before each test so the list starts empty. Each
 * presenter gets a proxy view that ignores every call. After both sends, the main looper is idled
 * once, and the rows are then laid out so their text can be read.
 */
package com.galdetia.pocstar.large.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.wrapper.MediaWrapper;
import com.galdetia.pocstar.common.contract.ChatContract;
import com.galdetia.pocstar.common.presenter.ChatPresenter;
import com.galdetia.pocstar.db.enumerate.MsgModeEnum;
import com.galdetia.pocstar.large.R;
import com.ixlanex.slclient.Types;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;

/**
 * A group chat's message list: a text sent through the chat presenter appears in it as the
 * user's own message, and a message of another group does not.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MsgFragmentTest {

    @Before
    public void emptyDatabase() {
        // Messages stay in the DAO between tests. Without this delete, the first assertion of zero
        // rows could see rows from an earlier test.
        MediaWrapper.instance().daoSession().getMsgEntityDao().deleteAll();
    }

    private static Types.Group group(long gid, String name) {
        Types.Group group = new Types.Group();
        group.gid = gid;
        group.name = name;
        return group;
    }

    private static ChatPresenter presenter(Types.Group group) {
        // The dynamic proxy implements every method of ChatContract.View by returning null, so the
        // presenter can call back its view without any screen.
        ChatContract.View screen = (ChatContract.View) Proxy.newProxyInstance(MsgFragmentTest.class.getClassLoader(),
                new Class<?>[]{ChatContract.View.class}, (proxy, method, args) -> null);
        ChatPresenter presenter = new ChatPresenter(screen);
        // Mode and group are set before any send; the group decides which chat a text belongs to.
        presenter.setMsgMode(MsgModeEnum.GROUP);
        presenter.setMsgGroup(group);
        return presenter;
    }

    /**
     * Lays the list out at 480 by 800 so that visible rows become children, then joins each row's
     * content text with a trailing '|'. For example, one row reading "meet at gate 3" gives "meet
     * at gate 3|".
     */
    private static String texts(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.append(((TextView) list.getChildAt(i).findViewById(R.id.tvContent)).getText()).append('|');
        }
        return out.toString();
    }

    @Test
    public void aSentTextShowsInItsGroupsChatOnly() {
        Types.Group dispatchers = group(201, "Dispatch");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MsgFragment fragment = MsgFragment.newInstance(MsgModeEnum.GROUP, dispatchers, null);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.requireView().findViewById(R.id.recycler);
        // The fragment starts on group 201 with the emptied database, so it must show no rows.
        assertEquals(0, list.getAdapter().getItemCount());

        // Each send uses a new presenter. The second one goes to group 202, which the fragment
        // opened on 201 must not show.
        presenter(dispatchers).msgSendTxt("meet at gate 3");
        presenter(group(202, "Logistics")).msgSendTxt("not here");
        // A single idle delivers whatever the two sends posted to the main looper before the rows
        // are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("meet at gate 3|", texts(list));
    }
}
