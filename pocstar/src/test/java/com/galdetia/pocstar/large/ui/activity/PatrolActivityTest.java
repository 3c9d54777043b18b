/*
 * Holds two independent patrol checks. The first opens the test platform server and clocks 1001 in
 * at a tag through the patrol API. It then opens PatrolActivity, waits for its single current
 * task, taps it, and reads the two check points straight from the details adapter. The second
 * builds PatrolCheckListActivity without a server and feeds refreshRecord a null result on page 2.
 */
package com.galdetia.pocstar.large.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.common.base.PocBaseApplication;
import com.galdetia.pocstar.common.bean.response.PatrolCheckBean;
import com.galdetia.pocstar.common.bean.response.PatrolTaskDetailResponseBean;
import com.galdetia.pocstar.common.presenter.LoggedInClient;
import com.galdetia.pocstar.network.HttpSdk;
import com.galdetia.pocstar.network.LocalServer;
import com.galdetia.pocstar.network.callback.JsonCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import server.pocapi.PocApiServer;

/**
 * The patrol screen lists the member's tasks from the patrol server of stubs/, and a task opens its
 * check points, the one clocked in with who and when.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PatrolActivityTest {

    @Test
    public void listsTheTasksAndOpensATasksCheckPoints() throws Exception {
        // try-with-resources closes the server when the block ends; the finally block stops the
        // client even when an assertion fails.
        try (PocApiServer server = LoggedInClient.platform()) {
            LoggedInClient.start();
            // the store's tag scanned, as PocBaseActivity posts it
            AtomicReference<PatrolCheckBean> checked = new AtomicReference<>();
            // Only onSuccess is overridden, so checked is set only on success and the await below
            // waits for that.
            HttpSdk.instance().patrolApi().clockIn("1001", "", "04D5E6F7", new JsonCallback<PatrolCheckBean>() {
                @Override
                public void onSuccess(PatrolCheckBean data) {
                    checked.set(data);
                }
            });
            LocalServer.await(() -> checked.get() != null);
            // The clock-in must answer with result 1 before the screens are opened.
            assertEquals(1, checked.get().getResult());

            PatrolActivity patrol = Robolectric.buildActivity(PatrolActivity.class).setup().get();
            RecyclerView current = patrol.findViewById(R.id.recycler_current_task);
            LocalServer.await(() -> current.getAdapter().getItemCount() == 1);
            assertEquals(View.GONE, patrol.findViewById(R.id.tv_current_task_none).getVisibility());
            assertEquals(View.VISIBLE, patrol.findViewById(R.id.tv_todo_task_none).getVisibility());
            // measure(0, 0) passes UNSPECIFIED specs, and layout then gives 480×800, so the
            // adapter binds row 0 before getChildAt.
            current.measure(0, 0);
            current.layout(0, 0, 480, 800);
            TextView name = current.getChildAt(0).findViewById(R.id.tv_patrol_name);
            assertEquals("Night round", name.getText().toString());

            current.getChildAt(0).performClick();
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(PatrolDetailsActivity.class.getName(), opened.getComponent().getClassName());
            // Tapping the task starts the details screen with jobid J1.
            assertEquals("J1", opened.getStringExtra("jobid"));

            PatrolDetailsActivity details = Robolectric.buildActivity(PatrolDetailsActivity.class, opened).setup().get();
            RecyclerView points = details.findViewById(R.id.recycler);
            LocalServer.await(() -> points.getAdapter().getItemCount() == 2);
            assertEquals(2, points.getAdapter().getItemCount());
            // Items are read from the adapter rather than the views. Item 1 is the clocked-in
            // store with its user and a positive time; item 0 has a check time of 0.
            CommAdapter<?, ?> rows = (CommAdapter<?, ?>) points.getAdapter();
            PatrolTaskDetailResponseBean.Point gate = (PatrolTaskDetailResponseBean.Point) rows.getItem(0);
            PatrolTaskDetailResponseBean.Point store = (PatrolTaskDetailResponseBean.Point) rows.getItem(1);
            assertEquals("Store", store.pointname);
            assertEquals("Unit 1001", store.username);
            assertTrue(store.checktime > 0);
            assertEquals(0, gate.checktime);
        } finally {
            LoggedInClient.stop();
        }
    }

    @Test
    public void aClockInListPageThatFailedToLoadIsAskedForAgain() {
        // The status is set to normal before the screen is built.
        PocBaseApplication.APP_STATUS = PocBaseApplication.APP_STATUS_NORMAL;
        PatrolCheckListActivity list = Robolectric.buildActivity(PatrolCheckListActivity.class).setup().get();
        // a scroll to the end asked for page 2, and its load came back null
        list.currentPage = 2;
        // A null load for page 2 must step currentPage back to 1, so the next scroll to the end
        // asks for page 2 again.
        list.refreshRecord(null);
        assertEquals(1, list.currentPage);
    }
}
