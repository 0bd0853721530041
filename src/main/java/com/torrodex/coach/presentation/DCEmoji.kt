/*
 * Wraps EmojiCompat with the bundled emoji font, configured to replace all emoji. It records
 * whether loading succeeded so that text processing can fall back to the raw input.
 */
package com.torrodex.coach.presentation

import android.content.Context
import androidx.emoji.bundled.BundledEmojiCompatConfig
import androidx.emoji.text.EmojiCompat
import java.util.concurrent.atomic.AtomicBoolean

object DCEmoji {
    private val initialized = AtomicBoolean(false)

    fun initialize(context: Context) {
        val config = BundledEmojiCompatConfig(context)
            .setReplaceAll(true)
            .registerInitCallback(object : EmojiCompat.InitCallback() {
                override fun onInitialized() {
                    DCEmoji.initialized.set(true)
                }

                override fun onFailed(throwable: Throwable?) {
                    DCEmoji.initialized.set(false)
                }
            })
        EmojiCompat.init(config)
    }

    /**
     * Before the asynchronous init callback fires, or after a failure has reset the flag, the
     * source is returned unchanged instead of going through EmojiCompat.
     */
    fun process(source: CharSequence): CharSequence = if (initialized.get()) {
        EmojiCompat.get().process(source)
    } else {
        source
    }
}
