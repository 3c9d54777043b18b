package com.talladex.interphone.media.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.galdetia.pocapi.common.model.EchatMessage;
import com.galdetia.pocapi.common.model.MsgDirectionEnum;
import com.galdetia.pocapi.common.model.MsgStatusEnum;
import com.talladex.interphone.bean.event.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's unread counts: messages from others count per group, the user's own don't,
 * the dispatcher's broadcasts count apart and are announced with 1047, reading a group clears it.
 */
@RunWith(RobolectricTestRunner.class)
public class UnReadMsgManagerTest {
    private final List<Integer> codes = new ArrayList<>();

    @Subscribe
    public void onEvent(EventMessage message) {
        codes.add(message.getCode());
    }

    @Before
    public void setUp() {
        UnReadMsgManager.get().clearData();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private static EchatMessage text(MsgDirectionEnum direction, long gid, boolean broadcast) {
        EchatMessage message = EchatMessage.createrTextMsg(1, direction, MsgStatusEnum.success,
                System.currentTimeMillis(), 2, "Bob", "", "hi", gid, "Team");
        message.setIsBroadCastInfo(broadcast);
        return message;
    }

    @Test
    public void countsOthersMessagesPerGroupAndBroadcastsApart() {
        UnReadMsgManager manager = UnReadMsgManager.get();
        manager.put(text(MsgDirectionEnum.In, 10, false), false);
        manager.put(text(MsgDirectionEnum.In, 10, false), true);
        manager.put(text(MsgDirectionEnum.In, 11, false), false);
        manager.put(text(MsgDirectionEnum.Out, 10, false), false);
        manager.put(text(MsgDirectionEnum.In, 0, true), false);

        assertEquals(3, manager.getNormalTotalNum());
        assertEquals(2, manager.getUnReadMsgs().get(10L).size());
        assertEquals(1, manager.getDispatchUnm());
        assertEquals("[1046, 1046, 1046, 1047]", codes.toString());

        manager.remove(10);
        assertNull(manager.getUnReadMsgs().get(10L));
        assertEquals(1, manager.getNormalTotalNum());
    }
}
