package com.galdetia.pocstar;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.Utils;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.utils.CommUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Dark mode on a large screen: ClientApplication loads the night skin (the asset night.skin, built
 * from 002_night) and the screens take its colours by resource name.
 */
@RunWith(RobolectricTestRunner.class)
public class NightSkinTest {

    /** ClientApplication started after the user turned dark mode on in the settings. */
    public static class DarkModeApplication extends ClientApplication {
        @Override
        public void onCreate() {
            Utils.init(this);
            CommUtils.setDarkMode(true);
            super.onCreate();
        }
    }

    /** ClientApplication started with dark mode off. */
    public static class DayModeApplication extends ClientApplication {
        @Override
        public void onCreate() {
            Utils.init(this);
            CommUtils.setDarkMode(false);
            super.onCreate();
        }
    }

    /** A large-variant screen part: the common title bar of the large screens. */
    public static class TitleScreen extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.layout_common_title);
        }
    }

    private static int titleColour() {
        TitleScreen screen = Robolectric.buildActivity(TitleScreen.class).setup().get();
        return ((TextView) screen.findViewById(R.id.tvTitle)).getCurrentTextColor();
    }

    @Test
    @Config(application = DarkModeApplication.class)
    public void darkModeTakesTheNightSkinsColour() {
        // pocstar_color_text_title: #FF212121 in the app, #FFE6E6E6 in the night skin
        assertEquals(0xFFE6E6E6, titleColour());
    }

    @Test
    @Config(application = DayModeApplication.class)
    public void dayModeKeepsTheAppsColour() {
        assertEquals(0xFF212121, titleColour());
    }
}
