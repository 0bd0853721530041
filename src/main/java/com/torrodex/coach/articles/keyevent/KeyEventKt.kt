/*
 * Extension properties that read an Android KeyEvent as a Compose Key and as a KeyActionType,
 * recomputed on every access.
 */
package com.torrodex.coach.articles.keyevent

import android.view.KeyEvent
import androidx.compose.ui.input.key.Key

val KeyEvent.key: Key
    get() = toKey(keyCode)

/**
 * Any action other than up or down maps to Unknown.
 */
val KeyEvent.type: KeyActionType
    get() = when (action) {
        KeyEvent.ACTION_UP -> KeyActionType.Release
        KeyEvent.ACTION_DOWN -> KeyActionType.Press
        else -> KeyActionType.Unknown
    }

val KeyEvent.isShiftPressed: Boolean get() = isShiftPressed
