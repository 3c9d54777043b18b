package android.support.text.emoji;

/**
 * Stand-in for the support library's EmojiCompat (com.android.support:support-emoji, not served
 * here). It keeps the configuration given to init; text is shown with the platform's own emoji
 * font, so process() hands the text back unchanged.
 */
public class EmojiCompat {
    public static final int LOAD_STATE_LOADING = 0;
    public static final int LOAD_STATE_SUCCEEDED = 1;

    private static volatile EmojiCompat instance;
    private final Config config;

    private EmojiCompat(Config config) {
        this.config = config;
    }

    public static EmojiCompat init(Config config) {
        synchronized (EmojiCompat.class) {
            if (instance == null) {
                instance = new EmojiCompat(config);
            }
            return instance;
        }
    }

    public static EmojiCompat get() {
        if (instance == null) {
            throw new IllegalStateException("EmojiCompat is not initialized. Please call EmojiCompat.init() first");
        }
        return instance;
    }

    public int getLoadState() {
        return LOAD_STATE_SUCCEEDED;
    }

    public CharSequence process(CharSequence charSequence) {
        return charSequence;
    }

    public Config getConfig() {
        return config;
    }

    /**
     * Configuration of EmojiCompat (the font source).
     */
    public abstract static class Config {
        protected Config() {
        }
    }
}
