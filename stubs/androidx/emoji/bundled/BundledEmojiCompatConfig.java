// Stand-in for androidx.emoji's bundled.BundledEmojiCompatConfig (emoji-bundled is not served by Maven Central): the config for the emoji font shipped with the app.
package androidx.emoji.bundled;

import android.content.Context;

import androidx.emoji.text.EmojiCompat;

public class BundledEmojiCompatConfig extends EmojiCompat.Config {
    public BundledEmojiCompatConfig(Context context) {
    }
}
