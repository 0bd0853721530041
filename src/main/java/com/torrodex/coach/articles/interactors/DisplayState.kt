/*
 * Declares a visibility flag and an integer count, each with a setter and getter.
 */
package com.torrodex.coach.articles.interactors

interface DisplayState {
    fun setVisible(visible: Boolean)

    fun setCount(count: Int)

    fun getCount(): Int

    fun isVisible(): Boolean
}
