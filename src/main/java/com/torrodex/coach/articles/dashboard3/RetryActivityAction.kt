/*
 * Zero-argument form of the retry path: when invoked, hands the CompositeDisposable given at
 * construction to the presenter's clearAndRetry.
 */
package com.torrodex.coach.articles.dashboard3

import io.reactivex.disposables.CompositeDisposable

private class RetryActivityAction(
    private val disposable: CompositeDisposable,
    private val dashboard: DashboardMainPresenter
) : () -> Unit {
    override fun invoke() = dashboard.clearAndRetry(disposable)
}
