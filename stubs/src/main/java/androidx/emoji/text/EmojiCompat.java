package androidx.emoji.text;

/**
 * Stand-in for androidx's EmojiCompat (androidx.emoji, not served here): the platform's emoji font
 * draws emoji, so init only keeps the configuration that later get() calls return the instance of.
 */
public class EmojiCompat {
    private static volatile EmojiCompat instance;
    private final Config config;

    private EmojiCompat(Config config) {
        this.config = config;
    }

    public static EmojiCompat init(Config config) {
        if (instance == null) {
            synchronized (EmojiCompat.class) {
                if (instance == null) {
                    instance = new EmojiCompat(config);
                }
            }
        }
        return instance;
    }

    public static EmojiCompat get() {
        if (instance == null) {
            throw new IllegalStateException("EmojiCompat is not initialized.");
        }
        return instance;
    }

    public Config getConfig() {
        return config;
    }

    /**
     * What EmojiCompat is set up with.
     */
    public abstract static class Config {
        protected Config() {
        }
    }
}
