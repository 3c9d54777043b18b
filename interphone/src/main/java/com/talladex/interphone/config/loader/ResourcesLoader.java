/*
 * Applies configured resource files to Android views. It asks the configuration service for a file
 * path by resource type and key, and accepts the path only when it names an existing regular file.
 * The file is then decoded into a Bitmap or Drawable for an ImageView, RelativeLayout, EditText,
 * TextView, Button, CheckBox or RadioButton. When no usable file is configured, each setter leaves
 * the view as it was, except setBitmap, which can fall back to a bundled resource id. The
 * two-image setters build a StateListDrawable so the view switches image by checked, pressed or
 * selected state.
 */
package com.talladex.interphone.config.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talladex.interphone.home.help.ContextHelper;
import com.talladex.interphone.utils.ImageUtils;
import com.talladex.interphone.utils.RLog;

import java.io.File;

public class ResourcesLoader extends BaseLoader {

    private static final String TAG = "ResourcesLoader";

    private static ResourcesLoader resourcesLoader = new ResourcesLoader();

    public static ResourcesLoader get() {
        return resourcesLoader;
    }

    private String getImageResourcePath(String key) {
        // 资源类型 0: 图片
        String imgPath = getResourcePath(0, key);
        RLog.d(TAG, "getImageResourcePath",imgPath,key);
        // The path is kept only if it is non-empty and File.isFile is true. A missing file and a
        // directory both give an empty string, which every view setter treats as no configured
        // image.
        if (!TextUtils.isEmpty(imgPath) && new File(imgPath).isFile()) {
            RLog.d(TAG,"使用配置图片");
            return imgPath;
        }
        return "";
    }

    public String getToneResourcePath(String key) {
        // 资源类型 1: 音频
        String imgPath = getResourcePath(1, key);
        RLog.d(TAG, "getToneResourcePath",imgPath,key);
        // Uses the same check as getImageResourcePath, so callers get an empty string when the
        // configured file does not exist.
        if (!TextUtils.isEmpty(imgPath) && new File(imgPath).isFile()) {
            RLog.d(TAG,"使用配置音频");
            return imgPath;
        }
        return "";
    }

    public String getTTSResourcePath(String key) {
        // 资源类型 2: TTS
        String ttsPath = getResourcePath(2, key);
        RLog.d(TAG, "getTTSResourcePath",ttsPath,key);
        // Returns an empty string under the same conditions as the image and audio lookups.
        if (!TextUtils.isEmpty(ttsPath) && new File(ttsPath).isFile()) {
            RLog.d(TAG,"使用配置TTS");
            return ttsPath;
        }
        return "";
    }

    public void setBitmap(ImageView imageView, String resourcePath, int resId, int imageWidth, int imageHight) {
        try {
            String imgPath = getImageResourcePath(resourcePath);
            // A configured file takes priority over resId; resId is used only when no valid
            // configured path exists.
            if(!TextUtils.isEmpty(imgPath)){
                Bitmap bitmap;
                // Sizing applies only when both dimensions are non-zero. If either is zero, as the
                // shorter overloads always pass, BitmapFactory decodes the file at full size.
                if(imageWidth !=0 && imageHight !=0){
                    bitmap = ImageUtils.getBitmapFromFile(imgPath, imageWidth, imageHight);
                }else {
                    bitmap = BitmapFactory.decodeFile(imgPath);
                }
                // BitmapFactory.decodeFile returns null for a file it cannot decode, and in that
                // case the view keeps its current image.
                if (bitmap != null && imageView != null) {
                    imageView.setImageBitmap(bitmap);
                }
            }else {
                // A resId of 0 means no fallback, so the view stays unchanged. The two-argument
                // overload always passes 0.
                if(resId != 0){
                    Bitmap bitmap = BitmapFactory.decodeResource(ContextHelper.get().context().getResources(), resId);
                    imageView.setImageBitmap(bitmap);
                }
            }
        } catch (Exception e) {
            // Any exception thrown inside the try is logged and swallowed, so the caller is never
            // told that setting the image failed.
            RLog.e(TAG, "设置图片错误",
                    e);
            e.printStackTrace();
        }
    }
    public void setBitmap(ImageView imageView, String resourcePath) {
        setBitmap(imageView,resourcePath,0,0,0);
    }
    public void setBitmap(ImageView imageView, String resourcePath,int resId) {
        setBitmap(imageView,resourcePath,resId,0,0);
    }

    /**
     * Replaces the background only when a configured file exists and decodes. Otherwise the view's
     * own background stays.
     */
    public void setBackground(ImageView imageView, String resourcePath) {
        try {
            String imgPath = getImageResourcePath(resourcePath);
            if (!TextUtils.isEmpty(imgPath)) {
                Drawable drawable = getDrawableFilePath(imgPath);
                if (drawable != null && imageView != null) {
                    imageView.setBackground(drawable);
                }
            }
        } catch (Exception e) {
            RLog.e(TAG, "设置背景图片错误",
                    e);
            e.printStackTrace();
        }
    }

    /**
     * Follows the same flow as setBackground, applied to a RelativeLayout.
     */
    public void setBackgroundRelativeLayout(RelativeLayout relativeLayout, String resourcePath) {
        try {
            String imgPath = getImageResourcePath(resourcePath);
            if (!TextUtils.isEmpty(imgPath)) {
                Drawable drawable = getDrawableFilePath(imgPath);
                if (drawable != null && relativeLayout != null) {
                    relativeLayout.setBackground(drawable);
                }
            }
        } catch (Exception e) {
            RLog.e(TAG, "设置背景图片错误",
                    e);
            e.printStackTrace();
        }
    }

    /**
     * 设置editText绘制左侧Drawable
     *
     * @param editText
     * @param resourcePath
     */
    public void setEditTextDrawableLeft(EditText editText, String resourcePath) {
        String imgPath = getImageResourcePath(resourcePath);
        if (!TextUtils.isEmpty(imgPath)) {
            Drawable drawable = getDrawableFilePath(imgPath);
            if (drawable != null) {
                // setCompoundDrawables draws nothing for a drawable with empty bounds, so the
                // bounds are first set to its minimum size. The null arguments also clear any top,
                // right or bottom drawables the view had.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
                editText.setCompoundDrawables(drawable, null, null, null);
            }
        }
    }

    /**
     * 设置textViey绘制左侧Drawable
     *
     * @param textView
     * @param resourcePath
     */
    public void setTextViewDrawableLeft(TextView textView, String resourcePath) {
        String imgPath = getImageResourcePath(resourcePath);
        if (!TextUtils.isEmpty(imgPath)) {
            Drawable drawable = getDrawableFilePath(imgPath);
            if (drawable != null) {
                // Same bounds step as for the EditText, with the same clearing of the other three
                // compound drawables.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
                textView.setCompoundDrawables(drawable, null, null, null);
            }
        }
    }

    private Drawable getDrawableFilePath(String filePath) {
        // Drawable.createFromPath returns null when the file cannot be decoded. setBackground,
        // setBackgroundRelativeLayout and the drawable-left setters check for that null.
        return Drawable.createFromPath(filePath);
    }
    /**
     * 设置button按钮背景选择器
     *
     * @param button
     * @param defaultResourcePath
     * @param pressResourcePath
     * @param isSelected
     */
    public void setButtonSelectorBackground(Button button, String defaultResourcePath,
                                            String pressResourcePath, boolean isSelected) {

        String defaultImgPath = getImageResourcePath(defaultResourcePath);
        String pressImgPath = getImageResourcePath(pressResourcePath);

        // Both images must be configured. If only one is, the button keeps its current background
        // instead of getting a half-filled selector.
        if (TextUtils.isEmpty(defaultImgPath) || TextUtils.isEmpty(pressImgPath)) {
            return;
        }

        Drawable defaultDrawable = getDrawableFilePath(defaultImgPath);
        Drawable pressDrawable = getDrawableFilePath(pressImgPath);
        Drawable drawable = generatePressSelector(defaultDrawable, pressDrawable, isSelected);
        if (button != null) {
            button.setBackground(drawable);
        }
    }

    /**
     * 设置checkBox勾选项的选择器
     *
     * @param checkBox
     * @param checkResourcePath
     * @param defaultResourcePath
     */
    public void setCheckBoxSelectorBackground(CheckBox checkBox, String checkResourcePath,
                                              String defaultResourcePath) {

        String checkImagePath = getImageResourcePath(checkResourcePath);
        String defaultImagePath = getImageResourcePath(defaultResourcePath);

        if (TextUtils.isEmpty(checkImagePath) || TextUtils.isEmpty(defaultImagePath)) {
            return;
        }

        Drawable checkDrawable = getDrawableFilePath(checkImagePath);
        Drawable defaultDrablwe = getDrawableFilePath(defaultImagePath);
        Drawable drawable = generateCheckSelector(checkDrawable, defaultDrablwe);
        // generateCheckSelector always returns a new object, so in practice this test only guards
        // against a null checkBox.
        if (checkBox != null && drawable != null) {
            // The selector replaces the check mark drawable, not the background, so the box's
            // background is untouched.
            checkBox.setButtonDrawable(drawable);
        }
    }

    /**
     * 设置radioButton按钮背景选择器
     *
     * @param radioButton
     * @param checkResourcePath
     * @param defaultResourcePath
     */
    public void setRadioButtonSelectorBackground(RadioButton radioButton, String checkResourcePath,
                                                 String defaultResourcePath) {

        String checkImagePath = getImageResourcePath(checkResourcePath);
        String defaultImagePath = getImageResourcePath(defaultResourcePath);
        if (TextUtils.isEmpty(checkImagePath) || TextUtils.isEmpty(defaultImagePath)) {
            return;
        }
        Drawable checkDrawable = getDrawableFilePath(checkImagePath);
        Drawable defaultDrablwe = getDrawableFilePath(defaultImagePath);
        Drawable drawable = generateCheckSelector(checkDrawable, defaultDrablwe);

        if (radioButton != null && drawable != null) {
            // Here the checked selector is set as the background, so the RadioButton's button
            // drawable is left as it was.
            radioButton.setBackground(drawable);
        }
    }

    /**
     * 设置ImageView资源配置
     *
     * @param imageView
     * @param resourcePath
     * @param isSelected
     */
    public void setImageViewSelectorImageDrawable(ImageView imageView, String resourcePath,
                                                  String pressResourcePath, boolean isSelected) {
        String defaultimgPath = getImageResourcePath(resourcePath);
        String pressimgPath = getImageResourcePath(pressResourcePath);

        // As with the button, both images are required; otherwise the view is left unchanged.
        if (TextUtils.isEmpty(defaultimgPath) || TextUtils.isEmpty(pressimgPath)) {
            return;
        }

        Drawable defaultDrawable = getDrawableFilePath(defaultimgPath);
        Drawable pressDrawable = getDrawableFilePath(pressimgPath);
        Drawable drawable = generatePressSelector(defaultDrawable, pressDrawable, isSelected);
        if (imageView != null) {
            // Sets the foreground image, so the ImageView's background is left alone.
            imageView.setImageDrawable(drawable);
        }
    }

    private Drawable generateCheckSelector(Drawable checkDrawable, Drawable defaultDrawable) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // A negative attribute id means the state must be absent, so the two entries together
        // cover every state and one always matches. Example: a checked view gets checkDrawable and
        // an unchecked one gets defaultDrawable.
        stateListDrawable.addState(new int[]{android.R.attr.state_checked},
                checkDrawable);// 选中
        stateListDrawable.addState(new int[]{-android.R.attr.state_checked},
                defaultDrawable);// 非选中
        return stateListDrawable;
    }


    /**
     * Entries are tried in insertion order: pressed (only when isSelected), then selected, then
     * the catch-all. pressDrawable shows when pressed or selected, and defaultDrawable shows in
     * every other state.
     */
    private Drawable generatePressSelector(Drawable defaultDrawable, Drawable pressDrawable,
                                           boolean isSelected) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // Example: with isSelected false, a view that is pressed but not selected matches nothing
        // until the empty set, so it shows defaultDrawable. With isSelected true, the same view
        // shows pressDrawable.
        if (isSelected) {
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed},
                    pressDrawable); // 设定PRESS_STATE_SET
        }
        stateListDrawable.addState(new int[]{android.R.attr.state_selected},
                pressDrawable);
        // An empty state set matches any state, so it must stay last. Added earlier, it would hide
        // every entry after it.
        stateListDrawable.addState(new int[]{}, defaultDrawable);
        return stateListDrawable;
    }
}
