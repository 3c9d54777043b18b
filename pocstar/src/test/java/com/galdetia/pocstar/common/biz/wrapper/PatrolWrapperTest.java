package com.galdetia.pocstar.common.biz.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.galdetia.pocstar.PatrolReceiver;
import com.galdetia.pocstar.common.bean.event.PatrolNotifyEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PatrolWrapperTest {

    private final List<PatrolNotifyEvent> events = new ArrayList<>();

    @Subscribe
    public void onPatrol(PatrolNotifyEvent event) {
        events.add(event);
    }

    @Before
    public void listen() {
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
        ServiceAvailableWrapper.instance().patrolServiceEnable = false;
    }

    @Test
    public void aPatrolNoticeReachesTheScreensOnlyWhileThePatrolServiceIsOn() {
        Intent notice = new Intent()
                .putExtra(PatrolWrapper.EXTRA_TYPE, 1)
                .putExtra(PatrolWrapper.EXTRA_DATA, "{\"jobid\":\"j9\",\"planname\":\"Night round\",\"countdownminutes\":5}");

        new PatrolReceiver().onReceive(RuntimeEnvironment.getApplication(), notice);
        assertTrue(events.isEmpty());

        ServiceAvailableWrapper.instance().patrolServiceEnable = true;
        new PatrolReceiver().onReceive(RuntimeEnvironment.getApplication(), notice);
        assertEquals(1, events.size());
        assertEquals(1, events.get(0).type);
        assertEquals("j9", events.get(0).patrol.getJobid());
        assertEquals(5, events.get(0).patrol.getCountdownminutes());
    }
}
