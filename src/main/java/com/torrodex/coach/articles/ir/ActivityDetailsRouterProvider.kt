/*
 * Contract for any object that exposes a SessionNavigator.
 */
package com.torrodex.coach.articles.ir

import com.torrodex.coach.articles.sessionnavigation.SessionNavigator

interface ActivityDetailsRouterProvider {
    val router: SessionNavigator
}
