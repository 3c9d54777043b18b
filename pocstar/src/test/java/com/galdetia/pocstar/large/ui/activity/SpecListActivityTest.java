/*
 * Drives the spec list and detail screens under Robolectric against a local PocApiServer opened by
 * LoggedInClient.platform(), checking both the record the server keeps and the list adapter that
 * shows it. The first test follows one item from the list's create button, through the detail
 * screen's camera hand-off and a simulated GPS fix, to the server, and then back to the list once
 * a result is delivered to it. The second test sets the list's page counter directly and feeds
 * refreshData a null load to check where the counter ends.
 */
package com.galdetia.pocstar.large.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.large.R;
import com.galdetia.pocstar.base.biz.adapter.CommAdapter;
import com.galdetia.pocstar.common.base.PocBaseApplication;
import com.galdetia.pocstar.common.bean.response.SpecListResponseBean;
import com.galdetia.pocstar.common.presenter.LoggedInClient;
import com.galdetia.pocstar.network.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import server.pocapi.PocApiServer;

/**
 * A price-survey item added on the detail screen (type and collection point from the server's
 * lists, a photo, the position) is saved on the server and listed on the list screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SpecListActivityTest {

    @Test
    public void anItemAddedOnTheDetailScreenIsListed() throws Exception {
        // Location permissions are granted and the GPS provider is enabled before any screen
        // opens, while the fix itself is only simulated after the save click.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        // try-with-resources closes the server when the block ends, which happens before the
        // finally runs, so the server closes first and LoggedInClient.stop() runs after it.
        try (PocApiServer server = LoggedInClient.platform()) {
            LoggedInClient.start();

            SpecListActivity list = Robolectric.buildActivity(SpecListActivity.class).setup().get();
            RecyclerView rows = list.findViewById(R.id.recycler);
            list.findViewById(R.id.tvCreate).performClick();
            // The started intent is kept because the list's result is delivered later against this
            // same intent.
            ShadowActivity.IntentForResult add = shadowOf(list).getNextStartedActivityForResult();
            assertEquals(SpecDetailActivity.class.getName(), add.intent.getComponent().getClassName());

            SpecDetailActivity detail = Robolectric.buildActivity(SpecDetailActivity.class, add.intent).setup().get();
            TextView collectionPoint = detail.findViewById(R.id.tv_collect);
            // Waits for the server's lists to reach the screen; the saved item is later expected
            // to carry type R1, collection 7 and "Market 7" with no selection made in this test.
            LocalServer.await(() -> "Market 7".contentEquals(collectionPoint.getText()));
            // An 8×8 PNG is written to the app's files directory so the camera result points at a
            // real file; the saved imageUrl is then expected to start with /upload/.
            File photo = new File(app.getFilesDir(), "price.png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            detail.findViewById(R.id.ivTakePhoto).performClick();
            ShadowActivity.IntentForResult camera = shadowOf(detail).getNextStartedActivityForResult();
            assertEquals(MsgSendCameraActivity.class.getName(), camera.intent.getComponent().getClassName());
            // The camera screen is never built; its RESULT_OK is handed straight to the detail
            // screen, with the file's absolute path under "data".
            shadowOf(detail).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo.getAbsolutePath()));
            ((EditText) detail.findViewById(R.id.etName)).setText("Rice 5kg");
            ((EditText) detail.findViewById(R.id.etPrice)).setText("12.5");
            // Save is clicked before any position exists, and the server count is awaited only
            // after the fix below is simulated.
            detail.findViewById(R.id.tvSave).performClick();

            Location here = new Location(LocationManager.GPS_PROVIDER);
            here.setLatitude(22.7);
            here.setLongitude(114.3);
            here.setTime(System.currentTimeMillis());
            shadowOf(locationManager).simulateLocation(here);
            // Both conditions must hold together: exactly one item is on the server and the detail
            // screen is finishing.
            LocalServer.await(() -> server.getSurveyItems().size() == 1 && detail.isFinishing());
            assertTrue(detail.isFinishing());

            // The list is handed RESULT_CANCELED with no data, yet it is expected to show the new
            // row, so its reload is not tied to RESULT_OK.
            shadowOf(list).receiveResult(add.intent, Activity.RESULT_CANCELED, null);
            LocalServer.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
            assertNotNull(rows.getAdapter());
            assertEquals(1, rows.getAdapter().getItemCount());
            // The adapter is cast to CommAdapter to read the bean at position 0; any other adapter
            // type would throw ClassCastException here.
            SpecListResponseBean.Item saved = (SpecListResponseBean.Item) ((CommAdapter<?, ?>) rows.getAdapter()).getItem(0);
            assertEquals("Rice 5kg", saved.productName);
            assertEquals("R1", saved.productType);
            assertEquals(7, saved.collectionId);
            assertEquals("Market 7", saved.collectionName);
            assertTrue(saved.imageUrl.startsWith("/upload/"));
        } finally {
            LoggedInClient.stop();
        }
    }

    @Test
    public void aListPageThatFailedToLoadIsAskedForAgain() {
        // Set here because this test builds the screen without the client start that the first
        // test uses.
        PocBaseApplication.APP_STATUS = PocBaseApplication.APP_STATUS_NORMAL;
        SpecListActivity list = Robolectric.buildActivity(SpecListActivity.class).setup().get();
        // a scroll to the end asked for page 2, and its load came back null
        list.currentPage = 2;
        // Worked case: the counter stands at 2 and the load comes back null, so the counter is
        // expected to end at 1 and the failed page is not counted as loaded.
        list.refreshData(null);
        assertEquals(1, list.currentPage);
    }
}
