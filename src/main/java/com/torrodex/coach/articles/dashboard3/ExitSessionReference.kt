/*
 * Zero-argument callback that calls exit on the wrapped TaggedNavigator each time it runs, so
 * navigation leaves the session screen.
 */
package com.torrodex.coach.articles.dashboard3

import com.torrodex.coach.articles.navigation3.TaggedNavigator

// From DashboardMainPresenter
private class ExitSessionReference(
    private val receiver: TaggedNavigator
) : () -> Unit {
    override fun invoke() = receiver.exit()
}
