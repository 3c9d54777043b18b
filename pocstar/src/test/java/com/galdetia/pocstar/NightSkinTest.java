package com.galdetia.pocstar;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.base.PocBaseApplication;
import com.galdetia.pocstar.common.utils.CommUtils;
import com.galdetia.pocstar.large.ui.activity.FontActivity;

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

    /** The font screen of the large variant, whose title bar takes its colours from resources. */
    private static int titleColour() {
        PocBaseApplication.APP_STATUS = PocBaseApplication.APP_STATUS_NORMAL;
        FontActivity screen = Robolectric.buildActivity(FontActivity.class).setup().get();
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
