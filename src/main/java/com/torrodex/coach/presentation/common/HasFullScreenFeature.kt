package com.torrodex.coach.presentation.common

/**
 * A screen (activity or fragment) that can give its whole space to one of its children, as the
 * map does when it goes full screen.
 */
interface HasFullScreenFeature {
    fun enableFullScreen(enable: Boolean)
}
