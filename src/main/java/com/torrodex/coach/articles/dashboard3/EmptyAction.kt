/*
 * Stateless callback that does nothing when invoked, for places that require a () -> Unit.
 */
package com.torrodex.coach.articles.dashboard3

// From DashboardMainPresenter
private object EmptyAction : () -> Unit {
    override fun invoke() = Unit
}
