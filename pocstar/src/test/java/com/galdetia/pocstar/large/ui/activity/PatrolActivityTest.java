package com.galdetia.pocstar.large.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.network.HttpSdk;
import com.galdetia.pocstar.network.LocalServer;
import com.galdetia.pocstar.network.ServerOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The patrol screen lists the member's tasks from the patrol server, and a task opens its check
 * points.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PatrolActivityTest {

    @Test
    public void listsTheTasksAndOpensATasksCheckPoints() throws Exception {
        try (LocalServer server = new LocalServer()) {
            server.answer("/patrol/tasks", params -> "{\"code\":200,\"msg\":\"ok\",\"data\":{"
                    + "\"current\":[{\"jobid\":\"J1\",\"planname\":\"Night round\",\"starttime\":1700000000000,\"endtime\":1700003600000}],"
                    + "\"todo\":[],\"unfinished\":[]}}");
            server.answer("/patrol/taskDetail", params -> "{\"code\":200,\"msg\":\"ok\",\"data\":{\"jobid\":\"" + params.get("jobId")
                    + "\",\"planname\":\"Night round\",\"points\":[{\"pointname\":\"Gate\",\"username\":\"1001\",\"checktime\":1700000100000},"
                    + "{\"pointname\":\"Store\",\"checktime\":0}]}}");
            ServerOption option = new ServerOption();
            option.newpatrol = server.address();
            HttpSdk.instance().init(option);

            PatrolActivity patrol = Robolectric.buildActivity(PatrolActivity.class).setup().get();
            RecyclerView current = patrol.findViewById(R.id.recycler_current_task);
            LocalServer.await(() -> current.getAdapter().getItemCount() == 1);
            assertEquals(View.GONE, patrol.findViewById(R.id.tv_current_task_none).getVisibility());
            assertEquals(View.VISIBLE, patrol.findViewById(R.id.tv_todo_task_none).getVisibility());
            current.measure(0, 0);
            current.layout(0, 0, 480, 800);
            TextView name = current.getChildAt(0).findViewById(R.id.tv_patrol_name);
            assertEquals("Night round", name.getText().toString());

            current.getChildAt(0).performClick();
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(PatrolDetailsActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals("J1", opened.getStringExtra("jobid"));

            PatrolDetailsActivity details = Robolectric.buildActivity(PatrolDetailsActivity.class, opened).setup().get();
            RecyclerView points = details.findViewById(R.id.recycler);
            LocalServer.await(() -> points.getAdapter().getItemCount() == 2);
            assertEquals(2, points.getAdapter().getItemCount());
            assertEquals("J1", server.calls.get(server.calls.size() - 1).params.get("jobId"));
        }
    }
}
