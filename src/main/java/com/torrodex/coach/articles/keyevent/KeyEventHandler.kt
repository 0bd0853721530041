/*
 * Contract for input handlers that receive Android key events in a pre stage and a main stage,
 * each returning a Boolean.
 */
package com.torrodex.coach.articles.keyevent

import android.view.KeyEvent
import com.torrodex.coach.articles.input.InputHandler

interface KeyEventHandler : InputHandler {

    fun handlePreKeyEvent(event: KeyEvent): Boolean
    fun handleKeyEvent(event: KeyEvent): Boolean
}
