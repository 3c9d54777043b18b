/*
 * Drives the large screen's member fragment under Robolectric. Setup binds the client service into
 * the application, waits for the client to come online, logs in, and waits until group 201 is
 * current. It then registers the test on the default EventBus so the fragment's check events are
 * collected in a list. The test hosts the fragment in a bare activity, waits for four rows, types
 * a search term, lays the list out so that rows exist as child views, and clicks the first row's
 * check box. Teardown unregisters from the bus before it destroys the client SDK.
 */
package com.galdetia.pocstar.large.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.bean.event.MemberCheckChangeEvent;
import com.galdetia.pocstar.common.biz.wrapper.GroupWrapper;
import com.galdetia.pocstar.common.biz.wrapper.LoginWrapper;
import com.galdetia.pocstar.common.biz.wrapper.SLPocWrapper;
import com.galdetia.pocstar.large.R;
import com.ixlanex.slclient.SLPocService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

/**
 * The member page of the current group against the SDK client stand-in: it lists the group's
 * members, the search narrows them, and checking one tells the member screen which are chosen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MemberFragmentTest {
    /**
     * Filled only by onCheck. JUnit builds a new test instance for each test method, so every test
     * starts with an empty list.
     */
    private final List<MemberCheckChangeEvent> checks = new ArrayList<>();

    /**
     * EventBus finds this method through the annotation when register(this) runs. Without any such
     * method, register would throw for this class.
     */
    @Subscribe
    public void onCheck(MemberCheckChangeEvent event) {
        checks.add(event);
    }

    @Before
    public void startClientAndLogIn() {
        Application app = RuntimeEnvironment.getApplication();
        // A plain activity, set up here only so that it can be handed to initClientSdk.
        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        SLPocWrapper.copyConfig(app, false);
        SLPocService service = Robolectric.buildService(SLPocService.class).create().get();
        // Robolectric does not start services on bindService. Registering the created service's
        // binder under its component name makes a bind to SLPocService receive that binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, SLPocService.class), service.onBind(null));
        AtomicBoolean connected = new AtomicBoolean();
        // The callback removes itself on its first call, so later online changes cannot overwrite
        // the value recorded here.
        SLPocWrapper.setClientCallback(online -> {
            SLPocWrapper.removeClientCallback();
            connected.set(online);
        });
        SLPocWrapper.initClientSdk(splash);
        // Idling the main looper delivers the queued bind connection and the client callback;
        // connected must be true once it returns.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(connected.get());
        assertTrue(LoginWrapper.instance().accountLogin("1001", "123456"));
        // The current group arrives after login returns, so this polls until gid 201 is current.
        await(() -> GroupWrapper.instance().getCurrentGroupGid(true) == 201);
        // Registered only after login and the group switch, so events raised during setup are not
        // recorded in checks.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopClient() {
        // Unregistering comes first so that nothing the SDK teardown posts reaches this test.
        EventBus.getDefault().unregister(this);
        SLPocWrapper.destroyClientSdk();
    }

    /**
     * Polls up to 500 times, idling the main looper and sleeping 10 ms between tries, which is
     * about 5 s at most. The idle and check after the loop turn a timeout into a failed assertion
     * instead of a silent pass.
     */
    private static void await(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /**
     * A RecyclerView creates no child views until it is measured and laid out. An exact 480 by
     * 1600 size gives getChildAt rows to return.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
    }

    @Test
    public void listsSearchesAndChecksTheGroupsMembers() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MemberFragment fragment = MemberFragment.newInstance(1, 1, new ArrayList<>());
        // commitNow adds the fragment synchronously, so requireView works on the very next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View page = fragment.requireView();
        RecyclerView list = page.findViewById(R.id.recycler);
        // The members load asynchronously, so this waits for all four rows before the group name
        // is read.
        await(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("Patrol", ((TextView) page.findViewById(R.id.tvCurrentGroupName)).getText().toString());

        ((EditText) page.findViewById(R.id.etContent)).setText("1002");
        // No looper idle comes between setting the text and counting: the filter narrows the four
        // members to the single match for "1002" right away.
        assertEquals(1, list.getAdapter().getItemCount());
        layout(list);
        assertEquals("Unit 1002", ((TextView) list.getChildAt(0).findViewById(R.id.tvName)).getText().toString());

        // Exactly one event must arrive. Its first checked member has uid 1002, which shows that
        // neither loading nor searching posted a check event after registration.
        list.getChildAt(0).findViewById(R.id.cbMember).performClick();
        assertEquals(1, checks.size());
        assertEquals(1002, checks.get(0).checkedMembers.get(0).user.uid);
    }
}
