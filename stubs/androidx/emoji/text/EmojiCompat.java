// Stand-in for androidx.emoji's text.EmojiCompat (emoji 1.x is not served by Maven Central): here the platform's own emoji font draws emoji, so loading succeeds at once and text passes through.
package androidx.emoji.text;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class EmojiCompat {
    private static volatile EmojiCompat instance;
    private final Config config;

    private EmojiCompat(Config config) {
        this.config = config;
    }

    public static EmojiCompat init(Config config) {
        EmojiCompat compat = new EmojiCompat(config);
        instance = compat;
        // No font loads here, so each callback gets onInitialized and never onFailed.
        new Handler(Looper.getMainLooper()).post(() -> {
            for (InitCallback callback : config.initCallbacks) callback.onInitialized();
        });
        return compat;
    }

    public static EmojiCompat get() {
        if (instance == null) throw new IllegalStateException("EmojiCompat is not initialized. Please call EmojiCompat.init() first");
        return instance;
    }

    /**
     * Returns the text unchanged, unlike EmojiCompat, which adds spans that draw emoji from its
     * font.
     */
    public CharSequence process(CharSequence source) {
        return source;
    }

    public abstract static class InitCallback {
        public void onInitialized() {
        }

        public void onFailed(Throwable throwable) {
        }
    }

    public abstract static class Config {
        final List<InitCallback> initCallbacks = new ArrayList<>();
        boolean replaceAll;

        public Config setReplaceAll(boolean replaceAll) {
            this.replaceAll = replaceAll;
            return this;
        }

        public Config registerInitCallback(InitCallback callback) {
            initCallbacks.add(callback);
            return this;
        }
    }
}
