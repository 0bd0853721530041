package com.torrodex.coach.articles.navigation3

/**
 * Lifecycle callbacks plus pushTag and popTag, which each take a tag.
 */
interface NavigatorLifecycle {
    fun onStart()
    fun onStop()
    fun onPause()

    fun pushTag(tag: String)
    fun popTag(tag: String)
}
