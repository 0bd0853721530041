/*
 * Wraps an Int so the three key action kinds below get their own type.
 */
package com.torrodex.coach.articles.keyevent

@JvmInline
value class KeyActionType(private val value: Int) {

    companion object {

        val Unknown = KeyActionType(0)
        val Release = KeyActionType(1)
        val Press = KeyActionType(2)
    }
}
