/*
 * Lifecycle hooks a presenter exposes for being attached and destroyed.
 */
package com.torrodex.coach.articles.mvp

interface PresenterCallbacks {

    fun onAttach()
    fun onPresenterDestroy2()
}
