/*
 * Error callback that ignores the throwable and hands the CompositeDisposable given at
 * construction to the presenter's clearAndRetry.
 */
package com.torrodex.coach.articles.dashboard3

import io.reactivex.disposables.CompositeDisposable

private class ErrorRetryHandler(
    private val disposable: CompositeDisposable,
    private val dashboard: DashboardMainPresenter
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) = dashboard.clearAndRetry(disposable)
}
