/*
 * Supplies chat message visuals: image thumbnails through a shared bitmap cache, plus duration
 * labels and widths for audio and video bubbles. A single eagerly created instance holds the
 * cache, keyed by file path, so a thumbnail decoded once is reused by all three getBitmap
 * overloads. When no image file can be shown, the message and session overloads fall back to
 * bundled drawables chosen by whether a download uuid is present.
 */
package com.talladex.interphone.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galdetia.pocapi.common.model.EchatMessage;
import com.galdetia.pocapi.common.model.EchatSession;
import com.talladex.interphone.R;
import com.talladex.interphone.home.help.ContextHelper;

import java.io.File;

/**
 * description: 聊天消息的图片与时长工具
 */
public class ChatUtils {
    private static final String TAG = ChatUtils.class.getName();
    /**
     * Created when the class loads, so ContextHelper must already return a context by the first
     * time ChatUtils is touched.
     */
    private static ChatUtils chatUtils = new ChatUtils();
    private Context mContext;
    private LruCache<String, Bitmap> mLruCache;

    public ChatUtils() {
        mContext = ContextHelper.get().context();
        // The cache budget is one eighth of the heap limit in bytes; a 256 MB limit gives 33554432
        // bytes.
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 8);
        mLruCache = new LruCache<String, Bitmap>(maxMemory) {
            @Override
            //按位图占用的字节数计算缓存大小
            protected int sizeOf(String key, Bitmap value) {
                // Measures each entry in bytes (row bytes times height), matching the byte budget
                // above; a 100-row image at 400 bytes per row counts as 40000.
                return value.getRowBytes() * value.getHeight();
            }
        };

    }

    public static ChatUtils get() {
        return chatUtils;
    }

    public Bitmap getBitmap(EchatMessage echatMessage) {
        Bitmap bitmap = null;
        try {
            String path = echatMessage.getImageAttachment().getOriginalPath();
            String downUuid = echatMessage.getDownUuid();
            if (!TextUtils.isEmpty(path)) {
                // Cached bitmaps are returned without checking that the file still exists.
                bitmap = mLruCache.get(path);
                if (bitmap == null) {
                    File image = new File(path);
                    if (image.exists()) {
                        // Scales to fit 80dp by 150dp before caching, so each cache entry stays
                        // small.
                        bitmap = BitmapUtil.getBitmapFromFile(path, DensityUtils.dp2px(80f), DensityUtils.dp2px(150f));
                        // LruCache rejects null values with a NullPointerException; if decoding
                        // gives null, the catch below returns msg_img_x instead.
                        mLruCache.put(path, bitmap);
                    } else if (!TextUtils.isEmpty(downUuid)) {
                        // There is a path but no file, and a download uuid is present, so
                        // msg_img_d1 is shown.
                        bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.msg_img_d1);
                    } else {
                        bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.msg_img_x);
                    }
                }
            } else {
                // With no local path, msg_img_d is chosen when a download uuid exists and
                // msg_img_x otherwise.
                if (!TextUtils.isEmpty(downUuid)) {
                    bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.msg_img_d);
                } else {
                    bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.msg_img_x);
                }
            }
        } catch (Exception e) {
            // Any failure, such as a missing image attachment, falls back to msg_img_x, so the
            // caller always gets a drawable-based bitmap.
            bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.msg_img_x);
            RLog.e(TAG, "图片异常：" + e.getMessage());
        }
        return bitmap;

    }

    /**
     * Same decision tree as the EchatMessage overload, with the path and download uuid read from
     * the session.
     */
    public Bitmap getBitmap(EchatSession echatSession) {
        Bitmap bitmap = null;
        try {
            String path = echatSession.getImageAttachment().getOriginalPath();
            String downUuid = echatSession.getDownUuid();
            if (!TextUtils.isEmpty(path)) {
                bitmap = mLruCache.get(path);
                if (bitmap == null) {
                    File image = new File(path);
                    if (image.exists()) {
                        bitmap = BitmapUtil.getBitmapFromFile(path, DensityUtils.dp2px(80f), DensityUtils.dp2px(150f));
                        mLruCache.put(path, bitmap);
                    } else if (!TextUtils.isEmpty(downUuid)) {
                        bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.msg_img_d1);
                    } else {
                        bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.msg_img_x);
                    }
                }
            } else {
                if (!TextUtils.isEmpty(downUuid)) {
                    bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.msg_img_d);
                } else {
                    bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.msg_img_x);
                }
            }
        } catch (Exception e) {
            bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.msg_img_x);
            RLog.e(TAG, "图片异常：" + e.getMessage());
        }
        return bitmap;

    }

    public Bitmap getBitmap(String path) {
        try {
            Bitmap bitmap = null;
            if (!TextUtils.isEmpty(path)) {
                File image = new File(path);
                // The existence check runs before the cache lookup, so a deleted file returns null
                // even if its bitmap is still cached.
                if (!image.exists()) {
                    return null;
                }
                bitmap = mLruCache.get(path);
                if (bitmap == null) {
                    // Uses ImageUtils with 150dp and 80dp, in the reverse order of the other
                    // overloads, and caches the result under the same path key.
                    bitmap = ImageUtils.getBitmapFromFile(path, DensityUtils.dp2px(150f), DensityUtils.dp2px(80f));
                    mLruCache.put(path, bitmap);
                }
            }
            return bitmap;
        } catch (Exception e) {
            RLog.d(TAG, "图片异常：" + e.toString());
            return null;
        }
    }

    public String getAudioTime(long audioTime) {
        String durationTime = "";
        // Zero gives an empty label, and any value under one second shows as one second.
        if (audioTime == 0) {
            return durationTime;
        } else if (audioTime < 1000) {
            durationTime = "1″";
        } else {
            // Example: 75000 ms gives hour 0, minute 1 and second 15, which is shown as 1′15″;
            // 5400 ms gives 5″.
            int hour = (int) (audioTime / (1000 * 60 * 60));
            int minute = (int) ((audioTime - 1000 * 60 * 60 * hour) / (1000 * 60));
            int second = (int) ((audioTime - 1000 * 60 * 60 * hour - minute * 1000 * 60) / (1000));
            // A duration of an hour or more gets an empty label.
            if (hour != 0) {
                return durationTime;
            } else {
                if (minute == 0) {
                    return second + "″";
                } else {
                    return minute + "′" + second + "″";
                }
            }
        }
        return durationTime;
    }

    public void setAudioLayoutWidth(RelativeLayout rl_audio, long audioTime) {
        // Ten dp per second of audio, limited to between 60 and 240: 3000 ms gives 30, raised to
        // 60; 12000 ms stays at 120; 30000 ms gives 300, capped at 240.
        float width = audioTime / 1000f * 10;
        RLog.d("width==", width);
        if (width < 60) {
            width = 60.0f;
        } else if (width > 240) {
            width = 240.0f;
        }
        ViewGroup.LayoutParams vp = rl_audio.getLayoutParams();
        vp.width = DensityUtils.dp2px(width);
        rl_audio.setLayoutParams(vp);
    }

    public String getVideoTime(long videoTime) {
        RLog.e("ChatUtils", "videoTime:" + videoTime);
        // The input is divided by 10 and the label is capped at 0:10: 45 gives 4 and shows 0:04,
        // 150 shows 0:10, and 15 gives 1, which falls to the else branch and shows 0:01.
        int time = (int) (videoTime / 10);
        if (time < 10 && time > 1) {
            return "0:0" + String.valueOf(time);
        } else if (time >= 10) {
            return "0:10";
        } else {
            return "0:01";
        }
    }

}
