/*
 * Extends e.b with a single callback that receives a FocusState.
 */
package com.torrodex.coach.articles.focus

import androidx.compose.ui.e

interface FocusStateObserver : e.b {
    fun onFocusStateChanged(focusState: FocusState)
}
