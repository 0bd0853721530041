/*
 * Closed set of lifecycle events: background, foreground carrying a string, and a bound flag.
 */
package com.torrodex.coach.articles.lifecycle5

sealed class AppLifecycleEvent {
    object BackgroundEvent : AppLifecycleEvent()
    data class ForegroundEvent(val who: String) : AppLifecycleEvent()
    data class BoundEvent(val bound: Boolean) : AppLifecycleEvent()
}
