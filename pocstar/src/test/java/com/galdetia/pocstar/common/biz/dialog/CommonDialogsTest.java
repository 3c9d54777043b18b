/*
 * Shows three dialogs on a Robolectric activity and checks what their listeners receive and that
 * each dialog closes. findText finds rows and options by the text they display instead of by view
 * ids. After each click the main looper is idled, so posted click handling and dismissal run
 * before the assertions. The list test measures and lays out the RecyclerView itself, so the rows
 * exist as children before one is clicked.
 */
package com.galdetia.pocstar.common.biz.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.R;
import com.galdetia.pocstar.common.databinding.DialogCommonListItemBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The list picker and the login-mode picker give the listener what the user taps, then close. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CommonDialogsTest {

    /**
     * Depth-first search that checks the root before its children and returns the first TextView,
     * in child order, whose text equals text, or null when none does. contentEquals compares the
     * CharSequence content, so styled text also matches.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theListShowsThreeEntriesAndGivesThePickedOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> picked = new ArrayList<>();
        // convert binds each row's text. Both onResult overloads record into picked: the
        // one-argument form adds the item and the positional form adds the position as a string.
        // The expected list therefore shows which callbacks ran and in what order.
        CommonListDialog<String> dialog = new CommonListDialog<>(activity, Arrays.asList("Speaker", "Earpiece", "Headset"),
                new CommonListDialog.OnResultListener<String>() {
                    @Override
                    public void convert(DialogCommonListItemBinding binding, String data, int pos) {
                        binding.tvcontent.setText(data);
                    }

                    @Override
                    public void onResult(String data) {
                        picked.add(data);
                    }

                    @Override
                    public void onResult(String data, int position) {
                        picked.add(String.valueOf(position));
                    }
                });
        dialog.show();
        RecyclerView recycler = dialog.findViewById(R.id.recycler);
        // Measures exactly 480 px wide and at most 800 px tall, then lays out. Layout is what
        // creates the row children; without it getChildCount would be 0.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        recycler.layout(0, 0, 480, 800);
        // Runs any work the layout posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, recycler.getAdapter().getItemCount());
        // All three rows fit in 800 px, so each item has a child view.
        assertEquals(3, recycler.getChildCount());
        View row = recycler.getChildAt(1);
        // Confirms that child 1 is the Earpiece row, so the click below targets position 1.
        assertEquals(row, recycler.findContainingItemView(findText(recycler, "Earpiece")));
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The single-argument callback with "Earpiece" is expected first, then the positional one
        // with "1".
        assertEquals(Arrays.asList("Earpiece", "1"), picked);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theLoginModePickerTellsThePickedWay() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> picked = new ArrayList<>();
        LoginModeDialog dialog = new LoginModeDialog(activity, new LoginModeDialog.OnCheckListener() {
            @Override
            public void account() {
                picked.add("account");
            }

            @Override
            public void imei() {
                picked.add("imei");
            }

            @Override
            public void iccid() {
                picked.add("iccid");
            }
        });
        dialog.show();
        assertTrue(dialog.isShowing());
        // The option is found by its localized label.
        findText(dialog.getWindow().getDecorView(), activity.getString(R.string.iccid_login)).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Only iccid fires; account and imei are never called.
        assertEquals(Arrays.asList("iccid"), picked);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aConfirmDialogWithoutACustomViewOpens() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // customView returns null to check that the dialog still shows without a custom body. The
        // empty bindEvent leaves only the base dialog's own confirm handling.
        CommonConfirmBaseDialog dialog = new CommonConfirmBaseDialog(activity) {
            @Override
            protected View customView() {
                return null;
            }

            @Override
            protected void bindEvent() {
            }
        };
        dialog.show();
        assertTrue(dialog.isShowing());
        // The dialog is expected to close within the click itself, with no looper idle in between.
        dialog.tvConfirm.performClick();
        assertFalse(dialog.isShowing());
    }
}
