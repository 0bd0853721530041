/*
 * Listener form of the two-stage key event contract, with on-prefixed methods and Boolean results.
 */
package com.torrodex.coach.articles.keyevent

import android.view.KeyEvent
import com.torrodex.coach.articles.input.InputHandler

interface KeyEventListener : InputHandler {

    fun onPreKeyEvent(event: KeyEvent): Boolean
    fun onKeyEvent(event: KeyEvent): Boolean
}
