/*
 * Stateless supplier that returns false on every call and reads no state.
 */
package com.torrodex.coach.articles.dashboard3

// From DashboardMainPresenter
private object FalseSupplier : () -> Boolean {
    override fun invoke(): Boolean = false
}
