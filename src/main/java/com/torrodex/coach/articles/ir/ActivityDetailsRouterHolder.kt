/*
 * Fixed provider that always returns the navigator passed to its constructor.
 */
package com.torrodex.coach.articles.ir

import com.torrodex.coach.articles.sessionnavigation.DelayedSessionNavigator

class ActivityDetailsRouterHolder(private val activityDetailsRouter: DelayedSessionNavigator) : ActivityDetailsRouterProvider {
    /**
     * Narrows the interface's SessionNavigator type to the DelayedSessionNavigator subtype.
     */
    override val router: DelayedSessionNavigator
        get() = activityDetailsRouter
}
