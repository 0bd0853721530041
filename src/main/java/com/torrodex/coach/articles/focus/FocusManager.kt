/*
 * Contract for moving focus by an integer direction, returning a Boolean, and releasing focus.
 */
package com.torrodex.coach.articles.focus

interface FocusManager {
    fun moveFocus(focusDirection: Int): Boolean

    fun releaseFocus(force: Boolean)
}
