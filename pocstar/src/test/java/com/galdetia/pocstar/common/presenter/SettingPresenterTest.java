package com.galdetia.pocstar.common.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.galdetia.pocstar.NightSkinTest;
import com.galdetia.pocstar.R;
import com.galdetia.pocstar.common.contract.SettingContract;
import com.galdetia.pocstar.common.utils.CommUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The personal centre's presenter: turning dark mode on stores the choice and repaints the next
 * screen with the night skin.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = NightSkinTest.DayModeApplication.class)
public class SettingPresenterTest {
    private final List<String> calls = new ArrayList<>();

    private SettingPresenter presenter() {
        SettingContract.View screen = (SettingContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SettingContract.View.class}, (proxy, method, args) -> {
                    calls.add(method.getName() + (args == null ? "" : java.util.Arrays.toString(args)));
                    return null;
                });
        return new SettingPresenter(screen);
    }

    private static int titleColour() {
        NightSkinTest.TitleScreen screen = Robolectric.buildActivity(NightSkinTest.TitleScreen.class).setup().get();
        return ((TextView) screen.findViewById(R.id.tvTitle)).getCurrentTextColor();
    }

    @Test
    public void darkModeIsStoredAndTheNightSkinApplied() {
        assertEquals(0xFF212121, titleColour());
        presenter().setDarkModeToggle(true);
        assertTrue(CommUtils.isDarkMode());
        assertTrue(calls.contains("refreshDarkModeToggle[true]"));
        assertEquals(0xFFE6E6E6, titleColour());
    }
}
