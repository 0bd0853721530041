/*
 * Inline type around an Android KeyEvent whose text form names the wrapped event.
 */
package com.torrodex.coach.articles.keyevent

import android.view.KeyEvent

@JvmInline
value class KeyEventWrapper(val nativeKeyEvent: KeyEvent) {

    override fun toString(): String = "KeyEvent(nativeKeyEvent=$nativeKeyEvent)"
}
