package com.galdetia.pocstar.common.presenter;

import static org.junit.Assert.assertEquals;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.wrapper.MediaWrapper;
import com.galdetia.pocstar.common.contract.ChatContract;
import com.galdetia.pocstar.db.enumerate.MsgModeEnum;
import com.galdetia.pocstar.db.model.MsgEntity;
import com.galdetia.pocstar.network.HttpSdk;
import com.galdetia.pocstar.network.LocalServer;
import com.galdetia.pocstar.network.ServerOption;
import com.google.gson.Gson;
import com.ixlanex.slclient.Types;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** A text typed in a group chat is stored and sent to the media server through MediaWrapper. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ChatPresenterTest {

    static class Screen implements ChatContract.View {
        @Override
        public void gotoMainActivity() {
        }

        @Override
        public void refreshUnread() {
        }

        @Override
        public void clearUnread() {
        }
    }

    @Test
    public void aGroupTextIsStoredAndSentToTheMediaServer() throws Exception {
        MediaWrapper.instance().daoSession().getMsgEntityDao().deleteAll();
        ChatPresenter presenter = new ChatPresenter(new Screen());
        try (LocalServer server = new LocalServer()) {
            server.answer("/slmedia/api/v1/media/send", params -> "{\"response\":{\"result\":{\"code\":200,\"uuid\":\"m-7\"}}}");
            ServerOption option = new ServerOption();
            option.media = server.address();
            HttpSdk.instance().init(option);

            presenter.setMsgMode(MsgModeEnum.GROUP);
            presenter.setMsgGroup(new Gson().fromJson("{\"gid\":9,\"name\":\"Team\",\"type\":1}", Types.Group.class));
            presenter.msgSendTxt("meet at gate 3");
            LocalServer.await(() -> !server.calls.isEmpty() && MediaWrapper.instance().daoSession().getMsgEntityDao()
                    .loadAll().get(0).state != MsgEntity.STATE_SENDING);

            assertEquals("9", server.calls.get(0).params.get("to"));
            MediaWrapper.instance().daoSession().clear();
            List<MsgEntity> stored = MediaWrapper.instance().daoSession().getMsgEntityDao().loadAll();
            assertEquals(1, stored.size());
            assertEquals("meet at gate 3", stored.get(0).msgContent);
            assertEquals(MsgEntity.STATE_SUCCESS, stored.get(0).state);
            assertEquals("m-7", stored.get(0).msgId);
        } finally {
            presenter.onActivityDestroy();
        }
    }
}
