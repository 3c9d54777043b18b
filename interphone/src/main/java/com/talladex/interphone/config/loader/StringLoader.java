/*
 * Resolves user-facing text by key, preferring a configured string from getLanguageMap (inherited
 * from BaseLoader) and falling back to a bundled Android string resource. It then writes that text
 * onto radio buttons, text views, buttons and edit-text hints, and a null view makes each setter
 * do nothing. One shared instance is created eagerly and handed out by get().
 */
package com.talladex.interphone.config.loader;

import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

public class StringLoader extends BaseLoader {
    private static StringLoader stringLoader = new StringLoader();

    public static StringLoader get() {
        return stringLoader;
    }


    /**
     * The resource string is read even when a configured value exists, so defaultResId must name a
     * real resource or getString throws. A null or empty configured value counts as missing, so
     * for key "title" with no configured entry the bundled resource text is returned.
     */
    public String getString(int defaultResId, String key) {
        String stringConfig = getLanguageMap(key);
        String defaultString = context.getResources().getString(defaultResId);
        if (!TextUtils.isEmpty(stringConfig)) {
            return stringConfig;
        }
        return defaultString;
    }


    public void setRadioButtonString(RadioButton rb, int resid, String key) {
        if (rb != null) {
            String string = getString(resid, key);
            rb.setText(string);
        }
    }

    public void setTextViewString(TextView view, int resid, String key) {
        if (view != null) {
            String string = getString(resid, key);
            view.setText(string);
        }
    }

    public void setButtonString(Button button, int resid, String key) {
        if (button != null) {

            String string = getString(resid, key);
            button.setText(string);
        }
    }

    public void setEditTextHintString(EditText editText, int resid, String key) {
        if (editText != null) {
            String string = getString(resid, key);
            // Unlike the other setters, an empty resolved string leaves the existing hint
            // untouched instead of clearing it.
            if (!TextUtils.isEmpty(string)) {
                SpannableString ss = new SpannableString(string);
                editText.setHint(ss);
            }
        }
    }

}
