package com.talladex.interphone.media;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ixlanex.echat.model.Group;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The broadcast screen opened through its start method works on the group it was given. */
@RunWith(RobolectricTestRunner.class)
public class BroadCastInfoActivityTest {

    @Test
    public void startHandsTheGroupIdToTheScreen() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Group group = new Group();
        group.setGid(100);

        BroadCastInfoActivity.start(home, group);

        Intent intent = shadowOf(home).getNextStartedActivity();
        BroadCastInfoActivity screen = Robolectric.buildActivity(BroadCastInfoActivity.class, intent).get();
        assertEquals(100, screen.currentGroup());
    }
}
