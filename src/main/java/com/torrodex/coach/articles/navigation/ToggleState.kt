/*
 * Holds a mutable visibility flag starting false and a read-only enabled flag fixed at false.
 */
package com.torrodex.coach.articles.navigation

class ToggleState {

    var isVisible = false
    val isEnabled = false
}
