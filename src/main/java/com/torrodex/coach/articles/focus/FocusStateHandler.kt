/*
 * Extends InputHandler with a FocusState callback, which dispatchFocusStateToAncestors invokes
 * with the handler's computed state.
 */
package com.torrodex.coach.articles.focus

import com.torrodex.coach.articles.node.InputHandler

interface FocusStateHandler : InputHandler {
    fun onFocusStateChanged(focusState: FocusState)
}
