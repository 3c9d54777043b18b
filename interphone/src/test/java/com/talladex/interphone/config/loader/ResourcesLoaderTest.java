/*
 * Writes two blank PNG files of different sizes into Api.configUnZipPicturePath and sets them on
 * an ImageView through ResourcesLoader's selector method. It then tells which image the drawable's
 * current state shows by that image's intrinsic width.
 */
package com.talladex.interphone.config.loader;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.ixlanex.configuration.core.Api;
import com.talladex.interphone.config.ConfigSDk;
import com.talladex.interphone.home.help.ContextHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** Images of the configuration package on a view: its default image idle, its pressed image when selected. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesLoaderTest {

    /**
     * Creates the folder when missing and writes a square ARGB_8888 bitmap, size pixels a side, as
     * a PNG under the given name; only its width matters here.
     */
    private static void png(String name, int size) throws Exception {
        File folder = new File(Api.configUnZipPicturePath);
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void theDefaultImageShowsIdleAndThePressedOneSelected() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextHelper.get().init(app);
        ConfigSDk.get().init(app);
        png("home_lock.png", 10);
        // With widths of 10 and 30, the pressed image is three times as wide. Any scaling applied
        // to both images alike keeps that ratio, so the check does not depend on the screen
        // density.
        png("home_lock_0.png", 30);
        ImageView lock = new ImageView(app);

        ResourcesLoader.get().setImageViewSelectorImageDrawable(lock, "home_lock.png", "home_lock_0.png", false);

        int idle = lock.getDrawable().getCurrent().getIntrinsicWidth();
        // Selecting the view switches the state drawable to its pressed image, and getCurrent then
        // returns that image.
        lock.setSelected(true);
        int selected = lock.getDrawable().getCurrent().getIntrinsicWidth();
        assertEquals(3 * idle, selected);
    }
}
