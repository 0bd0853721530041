package com.torrodex.coach.articles.glide

/**
 * Listens to changes of an enabled state.
 */
interface EnabledChangeListener {

    /**
     * Called when the enabled state has changed.
     * @param enabled the new state.
     */
    fun onEnabledChanged(enabled: Boolean)
}
