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
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A price-survey item added on the detail screen (type and collection point from the server's
 * lists, a photo, the position) is saved on the server and listed on the list screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SpecListActivityTest {

    @Test
    public void anItemAddedOnTheDetailScreenIsListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        List<Map<String, String>> saved = new CopyOnWriteArrayList<>();
        try (LocalServer server = new LocalServer()) {
            server.answer("/app/common/getDictSelect", params -> "{\"code\":200,\"msg\":\"ok\",\"data\":[{\"id\":1,\"pId\":0,\"name\":\"Rice\",\"value\":\"R1\"}]}");
            server.answer("/app/common/getCollSelect", params -> "{\"code\":200,\"msg\":\"ok\",\"data\":[{\"key\":7,\"value\":\"Market 7\"}]}");
            server.answer("/app/common/upload", params -> "{\"code\":200,\"msg\":\"ok\",\"data\":{\"fileName\":\"p.jpg\",\"value\":\"/img/p.jpg\"}}");
            server.answer("/app/product/add", params -> {
                saved.add(params);
                return "{\"code\":200,\"msg\":\"ok\",\"data\":null}";
            });
            server.answer("/app/product/list", params -> {
                StringBuilder rows = new StringBuilder();
                for (Map<String, String> item : saved) {
                    rows.append(rows.length() == 0 ? "" : ",").append("{\"id\":").append(saved.indexOf(item) + 1)
                            .append(",\"productType\":\"").append(item.get("productType"))
                            .append("\",\"productName\":\"").append(item.get("productName"))
                            .append("\",\"productPrice\":\"").append(item.get("productPrice"))
                            .append("\",\"imageUrl\":\"").append(item.get("imageUrl")).append("\"}");
                }
                return "{\"code\":200,\"msg\":\"ok\",\"data\":{\"total\":" + saved.size() + ",\"list\":[" + rows + "]}}";
            });
            ServerOption option = new ServerOption();
            option.newpatrol = server.address();
            HttpSdk.instance().init(option);

            SpecListActivity list = Robolectric.buildActivity(SpecListActivity.class).setup().get();
            RecyclerView rows = list.findViewById(R.id.recycler);
            list.findViewById(R.id.tvCreate).performClick();
            ShadowActivity.IntentForResult add = shadowOf(list).getNextStartedActivityForResult();
            assertEquals(SpecDetailActivity.class.getName(), add.intent.getComponent().getClassName());

            SpecDetailActivity detail = Robolectric.buildActivity(SpecDetailActivity.class, add.intent).setup().get();
            LocalServer.await(() -> server.calls.stream().anyMatch(call -> call.path.equals("/app/common/getCollSelect")));
            LocalServer.idleFor(200);
            File photo = new File(app.getFilesDir(), "price.png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            detail.findViewById(R.id.ivTakePhoto).performClick();
            ShadowActivity.IntentForResult camera = shadowOf(detail).getNextStartedActivityForResult();
            assertEquals(MsgSendCameraActivity.class.getName(), camera.intent.getComponent().getClassName());
            shadowOf(detail).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo.getAbsolutePath()));
            ((EditText) detail.findViewById(R.id.etName)).setText("Rice 5kg");
            ((EditText) detail.findViewById(R.id.etPrice)).setText("12.5");
            detail.findViewById(R.id.tvSave).performClick();

            Location here = new Location(LocationManager.GPS_PROVIDER);
            here.setLatitude(22.7);
            here.setLongitude(114.3);
            here.setTime(System.currentTimeMillis());
            shadowOf(locationManager).simulateLocation(here);
            LocalServer.await(() -> !saved.isEmpty() && detail.isFinishing());
            assertEquals(1, saved.size());
            assertEquals("Rice 5kg", saved.get(0).get("productName"));
            assertEquals("R1", saved.get(0).get("productType"));
            assertEquals("7", saved.get(0).get("collectionId"));
            assertEquals("/img/p.jpg", saved.get(0).get("imageUrl"));
            assertTrue(detail.isFinishing());

            shadowOf(list).receiveResult(add.intent, Activity.RESULT_CANCELED, null);
            LocalServer.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
            assertNotNull(rows.getAdapter());
            assertEquals(1, rows.getAdapter().getItemCount());
        }
    }
}
