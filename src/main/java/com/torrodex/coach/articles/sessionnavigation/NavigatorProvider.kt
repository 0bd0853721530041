/*
 * Hands callers a SessionNavigator, whichever subclass the implementer chooses.
 */
package com.torrodex.coach.articles.sessionnavigation

interface NavigatorProvider {
    fun sessionNavigator(): SessionNavigator
}
