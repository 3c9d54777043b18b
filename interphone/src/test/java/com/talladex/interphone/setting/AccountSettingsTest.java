/*
 * Each test logs in as 1001 through LoggedInTestEnv, drives an account screen, and reads the
 * engine's state through env.manager.getAccountManager(). Both tests leave the account as they
 * found it: the name test sets "Alice" again, and the password test changes abc_123 back to 1001
 * through changeBack. The password test first trips three form checks, reading each one's toast,
 * then tries a wrong old password and finally the right one.
 */
package com.talladex.interphone.setting;

import static com.talladex.interphone.group.LoggedInTestEnv.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.ixlanex.echat.api.listener.EChatResultListener;
import com.talladex.interphone.R;
import com.talladex.interphone.group.LoggedInTestEnv;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The account screens change the display name and the password through the PTT engine, which
 * then holds the new values; a refused new password is told why.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {
    private LoggedInTestEnv env;

    @Before
    public void setUp() throws Exception {
        env = new LoggedInTestEnv("1001");
    }

    @After
    public void tearDown() {
        env.stop();
    }

    /**
     * Clicks and then idles the main looper so the click's handlers and toasts have run before the
     * next assertion.
     */
    private static void tap(View view) {
        view.performClick();
        LoggedInTestEnv.idle();
    }

    @Test
    public void newDisplayNameReachesTheEngine() throws Exception {
        // The name field opens holding the engine's current name, Alice.
        AccountModifyActivity activity = Robolectric.buildActivity(AccountModifyActivity.class).setup().get();
        EditText name = activity.findViewById(R.id.et_name);
        assertEquals("Alice", name.getText().toString());

        name.setText("Alice Field");
        tap(activity.findViewById(R.id.rl_confirm));
        // The change reaches the engine asynchronously, hence the wait.
        waitFor(() -> "Alice Field".equals(env.manager.getAccountManager().getCurrentUser().getName()) ? true : null);
        waitFor(() -> activity.isFinishing() ? true : null);

        // the engine keeps the name for the other tests' logins: back to the account's own
        env.manager.getAccountManager().changeName("Alice", null);
        waitFor(() -> "Alice".equals(env.manager.getAccountManager().getCurrentUser().getName()) ? true : null);
    }

    @Test
    public void passwordIsChangedOnlyWithTheRightOldOne() throws Exception {
        PwModifyActivity activity = Robolectric.buildActivity(PwModifyActivity.class).setup().get();
        // each refusal tells what its check found
        ((EditText) activity.findViewById(R.id.et_old_psd)).setText("1001");
        ((EditText) activity.findViewById(R.id.et_new_psd)).setText("abc_123");
        ((EditText) activity.findViewById(R.id.et_confirm_psd)).setText("abc_124");
        // The new password and its confirmation differ by one character.
        tap(activity.findViewById(R.id.rl_confirm));
        assertEquals("The two new passwords do not match", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_new_psd)).setText("abcdefgh_12345678");
        ((EditText) activity.findViewById(R.id.et_confirm_psd)).setText("abcdefgh_12345678");
        tap(activity.findViewById(R.id.rl_confirm));
        // abcdefgh_12345678 is 17 characters, one over the limit of 16.
        assertEquals("The new password must have 1 to 16 characters", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_new_psd)).setText("Ridge-2027");
        ((EditText) activity.findViewById(R.id.et_confirm_psd)).setText("Ridge-2027");
        tap(activity.findViewById(R.id.rl_confirm));
        // Ridge-2027 has a valid length of 10 but contains a hyphen.
        assertEquals("The new password may only have letters, digits and _", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_old_psd)).setText("wrong");
        ((EditText) activity.findViewById(R.id.et_new_psd)).setText("abc_123");
        ((EditText) activity.findViewById(R.id.et_confirm_psd)).setText("abc_123");
        // The form checks pass now, so only the wrong old password can stop the change.
        tap(activity.findViewById(R.id.rl_confirm));
        // Had the change gone through, abc_123 would be current and changing from it would
        // succeed; FALSE shows the password is still 1001.
        assertTrue(changeBack("abc_123") == Boolean.FALSE);

        ((EditText) activity.findViewById(R.id.et_old_psd)).setText("1001");
        // Only the old field is corrected; the new and confirm fields still hold abc_123.
        tap(activity.findViewById(R.id.rl_confirm));
        // the engine now takes the new password (and only it) as the old one
        assertEquals(Boolean.TRUE, waitFor(() -> changeBack("abc_123") == Boolean.TRUE ? true : null));
    }

    /** Asks the engine to change the password from the given one back to the account's own. */
    private Boolean changeBack(String from) throws Exception {
        // Empty until the listener answers, which keeps waitFor waiting.
        AtomicReference<Boolean> result = new AtomicReference<>();
        // The target is the account's own 1001, so a success here also restores the account for
        // later tests.
        env.manager.getAccountManager().changePassword(from, "1001", new EChatResultListener() {
            @Override
            public void onResult(boolean ok) {
                result.set(ok);
            }
        });
        return waitFor(result::get);
    }
}
