/*
 * Builds one floating overlay window whose radio groups show the current camera and preview
 * rotation offsets and the video coding settings, and write each new choice back as it is made.
 * create() inflates the view, checks the stored values, attaches the listeners, then adds the
 * view; binding is set only after addView succeeds, so it marks whether the window is shown, for
 * both create() and destroy(). Angle changes update ConfigManager's static fields and RWWrapper.
 * Coding and colour changes also update the VideoConfig object and write the config to file. The
 * drag handle moves the window by changing the shared layoutParams.
 */
package com.galdetia.pocstar.common.ui.window;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.galdetia.pocstar.base.base.BaseApplication;
import com.galdetia.pocstar.common.biz.log.LogManger;
import com.galdetia.pocstar.common.biz.wrapper.RWWrapper;
import com.galdetia.pocstar.common.databinding.WindowDebugVideoBinding;
import com.ixlanex.config.VideoConfig;
import com.ixlanex.core.ConfigManager;

/**
 * The video debug window: a small window over every screen (so the video screens stay visible
 * under it) with the settings of the debug screen's video section: camera and preview angles,
 * hardware or software coding and the colour format. A change applies at once, as on the debug
 * screen; the handle moves the window, Close removes it.
 */
public class DebugVideoWindow {
    /**
     * The private constructor keeps this the only instance, so binding and layoutParams are state
     * shared by every caller.
     */
    public static final DebugVideoWindow INSTANCE = new DebugVideoWindow();

    /**
     * Every button array in initAngles is listed in this same order, which checkAngle and angleOf
     * rely on to map an index to an angle.
     */
    private static final int[] ANGLES = {0, 90, 180, 270};

    /**
     * Non-null exactly while the view is attached to the window manager.
     */
    private WindowDebugVideoBinding binding;
    private WindowManager.LayoutParams layoutParams;

    private DebugVideoWindow() {
    }

    /** Shows the window; a second call leaves the shown one. */
    public void create() {
        if (binding != null) {
            return;
        }
        Context context = BaseApplication.context();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        WindowDebugVideoBinding created = WindowDebugVideoBinding.inflate(LayoutInflater.from(context));
        // Android 8 (O) and later require TYPE_APPLICATION_OVERLAY instead of TYPE_SYSTEM_ALERT.
        // FLAG_NOT_FOCUSABLE keeps key focus with the screen underneath.
        layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        // With top-start gravity, x and y are offsets from the top-left corner, which the drag
        // code adds to.
        layoutParams.gravity = Gravity.TOP | Gravity.START;

        // The stored values are checked before the change listeners are attached, so showing them
        // does not trigger a write back.
        initAngles(created);
        initCoding(created);
        created.tvClose.setOnClickListener(v -> destroy());
        created.vDragHandle.setOnTouchListener(new android.view.View.OnTouchListener() {
            float downRawX, downRawY;
            int downX, downY;

            @Override
            public boolean onTouch(android.view.View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // A move is computed from the position at touch-down rather than step by
                        // step. For example, touching down at raw (100, 200) with the window at
                        // (10, 20) and moving to (130, 250) places the window at (40, 70).
                        downRawX = event.getRawX();
                        downRawY = event.getRawY();
                        downX = layoutParams.x;
                        downY = layoutParams.y;
                        // Returning true claims the gesture, so the later MOVE events reach this
                        // listener.
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        layoutParams.x = downX + (int) (event.getRawX() - downRawX);
                        layoutParams.y = downY + (int) (event.getRawY() - downRawY);
                        windowManager.updateViewLayout(created.getRoot(), layoutParams);
                        return true;
                    default:
                        return false;
                }
            }
        });
        // addView throws when overlay permission is missing. binding then stays null, so a later
        // create() tries again.
        try {
            windowManager.addView(created.getRoot(), layoutParams);
            binding = created;
        } catch (RuntimeException e) {
            // no overlay permission: nothing is shown
            LogManger.print("LOG_TAG_VIDEO_CHAT", "debug video window not shown: " + e.getMessage());
        }
    }

    public void destroy() {
        if (binding == null) {
            return;
        }
        WindowManager windowManager = (WindowManager) BaseApplication.context().getSystemService(Context.WINDOW_SERVICE);
        windowManager.removeView(binding.getRoot());
        binding = null;
    }

    /** Checks the button of the stored angle (none for -1 or an unknown one). */
    private static void checkAngle(int angle, RadioButton... buttons) {
        // Expects at least four buttons. A value such as -1 matches no angle and leaves the group
        // unchecked.
        for (int i = 0; i < ANGLES.length; i++) {
            if (ANGLES[i] == angle) {
                buttons[i].setChecked(true);
            }
        }
    }

    /** The angle of the checked button; 0 when it is none of them. */
    private static int angleOf(int checkedId, RadioButton... buttons) {
        for (int i = 0; i < ANGLES.length; i++) {
            // Matches by view id, because the radio group's listener reports only the id of the
            // checked button.
            if (buttons[i].getId() == checkedId) {
                return ANGLES[i];
            }
        }
        return 0;
    }

    private void initAngles(WindowDebugVideoBinding b) {
        RadioButton[] front = {b.rbFrontAngle0, b.rbFrontAngle90, b.rbFrontAngle180, b.rbFrontAngle270};
        RadioButton[] back = {b.rbBackAngle0, b.rbBackAngle90, b.rbBackAngle180, b.rbBackAngle270};
        RadioButton[] previewFront = {b.rbPreviewFrontAngle0, b.rbPreviewFrontAngle90, b.rbPreviewFrontAngle180, b.rbPreviewFrontAngle270};
        RadioButton[] previewBack = {b.rbPreviewBackAngle0, b.rbPreviewBackAngle90, b.rbPreviewBackAngle180, b.rbPreviewBackAngle270};
        checkAngle(ConfigManager.front_offset_rotate, front);
        checkAngle(ConfigManager.back_offset_rotate, back);
        checkAngle(ConfigManager.front_preview_offset_rotate, previewFront);
        checkAngle(ConfigManager.back_preview_offset_rotate, previewBack);
        // Each group updates both the in-memory ConfigManager field and the value stored through
        // RWWrapper.
        b.rgFrontAngle.setOnCheckedChangeListener((group, checkedId) -> {
            int rotate = angleOf(checkedId, front);
            ConfigManager.front_offset_rotate = rotate;
            RWWrapper.setFrontOffsetRotate(rotate);
        });
        b.rgBackAngle.setOnCheckedChangeListener((group, checkedId) -> {
            int rotate = angleOf(checkedId, back);
            ConfigManager.back_offset_rotate = rotate;
            RWWrapper.setBackOffsetRotate(rotate);
        });
        b.rgPreviewFrontAngle.setOnCheckedChangeListener((group, checkedId) -> {
            int rotate = angleOf(checkedId, previewFront);
            ConfigManager.front_preview_offset_rotate = rotate;
            RWWrapper.setFrontPreviewOffsetRotate(rotate);
        });
        b.rgPreviewBackAngle.setOnCheckedChangeListener((group, checkedId) -> {
            int rotate = angleOf(checkedId, previewBack);
            ConfigManager.back_preview_offset_rotate = rotate;
            RWWrapper.setBackPreviewOffsetRotate(rotate);
        });
    }

    private void initCoding(WindowDebugVideoBinding b) {
        VideoConfig videoConfig = ConfigManager.getInstance().getVideoConfig();
        // 0 software, 3 hardware
        checkCoding(videoConfig.getVideoEncHwType(), b.rbEncodeHwSoft, b.rbEncodeHwHard);
        checkCoding(videoConfig.getVideoDecHwType(), b.rbDecodeHwSoft, b.rbDecodeHwHard);
        b.rgVideoEncode.setOnCheckedChangeListener((group, checkedId) -> {
            // Any id other than the software button counts as hardware.
            int type = checkedId == b.rbEncodeHwSoft.getId() ? 0 : 3;
            videoConfig.setVideoEncHwType(type);
            RWWrapper.setVideoEncode(type);
            ConfigManager.getInstance().writeToFile();
        });
        b.rgVideoDecode.setOnCheckedChangeListener((group, checkedId) -> {
            int type = checkedId == b.rbDecodeHwSoft.getId() ? 0 : 3;
            videoConfig.setVideoDecHwType(type);
            RWWrapper.setVideoDecode(type);
            ConfigManager.getInstance().writeToFile();
        });

        // formats 0 to 7: YUY2, I420, YV12, NV12, NV21, RGB, ARGB, BGRA
        RadioButton[] formats = {b.rbYuy2, b.rbI420, b.rbYv12, b.rbNv12, b.rbNv21, b.rbRgb, b.rbArgb, b.rbBgra};
        int format = videoConfig.getVideoEncoderFormat();
        // A stored format outside 0 to 7 leaves every colour button unchecked instead of indexing
        // out of range.
        if (format >= 0 && format < formats.length) {
            formats[format].setChecked(true);
        }
        RadioGroup colour = b.rgVideoColour;
        colour.setOnCheckedChangeListener((group, checkedId) -> {
            // If no button matches, the format stays 0. Checking rbNv21 gives index 4, which
            // becomes both the encoder and the decoder format.
            int type = 0;
            for (int i = 0; i < formats.length; i++) {
                if (formats[i].getId() == checkedId) {
                    type = i;
                }
            }
            videoConfig.setVideoEncoderFormat(type);
            videoConfig.setVideoDecoderFormat(type);
            RWWrapper.setVideoColorFormat(type);
            ConfigManager.getInstance().writeToFile();
        });
    }

    /**
     * A stored type other than 0 or 3 leaves both buttons unchecked.
     */
    private static void checkCoding(int type, RadioButton soft, RadioButton hard) {
        if (type == 0) {
            soft.setChecked(true);
        } else if (type == 3) {
            hard.setChecked(true);
        }
    }
}
