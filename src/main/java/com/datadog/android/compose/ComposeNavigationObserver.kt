/*
 * Reports screen views to a RUM monitor as navigation destinations change, for as long as the
 * lifecycle it observes is resumed. On resume it registers itself with the controller as a
 * destination listener. Each destination that the tracker accepts and that has a route starts a
 * view keyed by that route. On pause it stops the view for the controller's current route and then
 * unregisters. Bundle arguments are attached as view attributes only when recordArguments is true.
 */
package com.datadog.android.compose

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.torrodex.coach.articles.navigation.NavigationController
import com.torrodex.coach.articles.navigation.NavigationDestination
import com.torrodex.coach.articles.rum.RumMonitor
import com.torrodex.coach.articles.tracking.DestinationTracker

/**
 * Compose Navigation tracking util
 */
class ComposeNavigationObserver @JvmOverloads constructor(
    private val navController: NavigationController,
    private val destinationTracker: DestinationTracker<NavigationDestination>,
    private val rumMonitor: RumMonitor,
    private val recordArguments: Boolean = false,
) : LifecycleEventObserver, NavigationController.OnDestinationChangedListener {

    /**
     * Each bundle key gets the prefix "view.arguments.", so key "id" becomes "view.arguments.id".
     * A null bundle yields an empty map.
     */
    private fun extractArguments(arguments: Bundle?): Map<String, Any?> {
        return arguments?.keySet()?.associate {
            "view.arguments.$it" to arguments[it]
        }.orEmpty()
    }

    private fun startTrackingView(destination: NavigationDestination, name: String, arguments: Bundle?) {
        // The tracker's name is used when it returns one, and the route otherwise. The key stays
        // the route so that stopView on pause, which also passes the route, matches this view.
        val viewName = destinationTracker.resolveName(destination) ?: name
        rumMonitor.startView(
            key = name,
            name = viewName,
            attributes =
            if (recordArguments) {
                extractArguments(arguments)
            } else {
                emptyMap()
            }
        )
    }

    override fun onDestinationChanged(
        controller: NavigationController,
        destination: NavigationDestination,
        arguments: Bundle?
    ) {
        // Destinations the tracker rejects, or that have no route, start no view.
        if (destinationTracker.accept(destination)) {
            destination.route?.let {
                startTrackingView(destination, it, arguments)
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                navController.addOnDestinationChangedListener(this)
            }
            Lifecycle.Event.ON_PAUSE -> {
                // Stops the view under the same route key that startTrackingView used, then
                // detaches, so no new views start while paused.
                val currentDestination = navController.currentDestination
                currentDestination?.route?.let {
                    rumMonitor.stopView(it)
                }
                navController.removeOnDestinationChangedListener(this)
            }
            else -> Unit
        }
    }

    companion object
}
