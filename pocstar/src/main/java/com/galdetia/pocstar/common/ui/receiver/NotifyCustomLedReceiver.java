/*
 * Turns a broadcast carrying a "custom" extra into the PTT light-control broadcast. The "on" flag
 * is passed through, and the "color" text is parsed as unsigned hexadecimal into an int. A bad
 * color throws inside getColor; the exception is caught and logged, so no light broadcast is sent.
 */
package com.galdetia.pocstar.common.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.helper.BroadcastHelper;

public class NotifyCustomLedReceiver extends BroadcastReceiver {

    /**
     * 自定义广播-外设控制
     */
    public static final String action = "com.android.action.PTT_LIGHT_CONTROL_ACTION";
    private static final String EXTRA_ON_MS = "on";
    private static final String EXTRA_COLOR = "color";

    static int last_color;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (intent != null) {

                // The presence of the "custom" extra is the only check; its value is never read.
                if (intent.hasExtra("custom")) {
                    boolean on = intent.getBooleanExtra(EXTRA_ON_MS, false);
                    String colorStr = intent.getStringExtra(EXTRA_COLOR);
                    int color = getColor(colorStr);

                    Intent intentAction = new Intent(action);
                    intentAction.putExtra(EXTRA_ON_MS, on);
                    intentAction.putExtra(EXTRA_COLOR, color);
                    BroadcastHelper.sendBroadcast(intentAction);
                    LogManger.print(6, "LOG_TAG_LED", "on=" + on + " color=" + color + " colorStr=" + colorStr);
                }
            }

        } catch (Exception e) {
            LogManger.print(6, "LOG_TAG_LED", e);
        }
    }

    /**
     * Parses hex text as an unsigned 32-bit value, with an optional "0x" prefix. For example,
     * "0xFF00FF00" becomes "FF00FF00", which takes the long branch as 4278255360. Its upper bits
     * are zero, so the cast gives the int -16711936.
     */
    private int getColor(String value) {
        int nativeColor;
        if (value == null) {
            throw new NumberFormatException("null");
        } else {
            if (value.startsWith("0x")) {
                value = value.substring(2);
            }

            int len = value.length();
            // The text "0x" alone leaves an empty string and fails here.
            if (len <= 0) {
                throw new NumberFormatException("For input string: \"" + value + "\"");
            } else {
                int character = value.charAt(0);
                // 45 is the character code of '-', so signed input is refused.
                if (character == 45) {
                    throw new NumberFormatException(String.format("Illegal leading minus sign on unsigned string %s.", value));
                } else if (len <= 5) {
                    nativeColor = Integer.parseInt(value, 16);
                } else {
                    long i = Long.parseLong(value, 16);
                    // The mask keeps only bits above the low 32. For example, "100000000" is 2^32
                    // and is rejected, while text too large for a long already throws in
                    // Long.parseLong.
                    if ((i & -4294967296L) != 0L) {
                        throw new NumberFormatException(String.format("String value %s exceeds range of unsigned int.", value));
                    } else {
                        nativeColor = (int) i;
                    }
                }
            }
        }
        return nativeColor;
    }
}
