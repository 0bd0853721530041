/*
 * Zero-argument callback that calls exit on the wrapped TaggedNavigator every time it is invoked.
 */
package com.torrodex.coach.articles.dashboard3

import com.torrodex.coach.articles.navigation3.TaggedNavigator

private class ExitSessionFunction(
    private val receiver: TaggedNavigator
) : () -> Unit {
    override fun invoke() = receiver.exit()
}
