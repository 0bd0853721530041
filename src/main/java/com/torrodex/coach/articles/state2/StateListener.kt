package com.torrodex.coach.articles.state2

/**
 * A callback that receives the current loading and error flags.
 */
interface StateListener {

    fun onStateChanged(loading : Boolean, error : Boolean)

}
