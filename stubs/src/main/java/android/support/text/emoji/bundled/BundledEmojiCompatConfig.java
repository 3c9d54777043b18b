package android.support.text.emoji.bundled;

import android.content.Context;
import android.support.text.emoji.EmojiCompat;

/**
 * Stand-in for the support library's BundledEmojiCompatConfig (support-emoji-bundled, not served
 * here): the configuration that would load the bundled emoji font.
 */
public class BundledEmojiCompatConfig extends EmojiCompat.Config {
    private final Context context;

    public BundledEmojiCompatConfig(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
