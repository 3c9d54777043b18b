package androidx.emoji.bundled;

import android.content.Context;

import androidx.emoji.text.EmojiCompat;

/**
 * Stand-in for androidx's BundledEmojiCompatConfig (androidx.emoji-bundled, not served here): the
 * configuration with the font that the app would carry; here the platform's font is used.
 */
public class BundledEmojiCompatConfig extends EmojiCompat.Config {
    private final Context context;

    public BundledEmojiCompatConfig(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return context;
    }
}
