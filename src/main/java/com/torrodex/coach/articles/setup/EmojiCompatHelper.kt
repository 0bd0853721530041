/*
 * Starts emoji support and records its outcome in an atomic flag, which process reads to decide
 * whether to run text through EmojiCompat.
 */
package com.torrodex.coach.articles.setup

import android.content.Context
import androidx.emoji2.text.EmojiCompat
import java.util.concurrent.atomic.AtomicBoolean

internal object EmojiCompatHelper {

    private val initialized = AtomicBoolean(false)

    fun init(context: Context) {
        EmojiCompat.f(com.torrodex.coach.articles.i4.a(context).b(true).a(InitCallback()))
    }

    // Text is only processed once emoji initialization has succeeded.
    fun process(source: CharSequence): CharSequence {
        return if (initialized.get()) EmojiCompat.a().l(source) else source
    }

    /**
     * Success sets the flag and failure clears it, so the flag stays false until loading
     * completes.
     */
    class InitCallback : EmojiCompat.d() {
        override fun a(e: Throwable) {
            initialized.set(false)
        }

        override fun b() {
            initialized.set(true)
        }
    }
}
