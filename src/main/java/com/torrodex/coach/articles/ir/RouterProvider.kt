/*
 * Contract exposing a session handler and an activity-details router holder.
 */
package com.torrodex.coach.articles.ir

import com.torrodex.coach.articles.manualsession2.DashboardSessionHandler

interface RouterProvider {
    val router: DashboardSessionHandler
    val detailsRouterHolder: ActivityDetailsRouterHolder
}
