/*
 * Runnable posted by ListChangeListener; when it runs, it shows the no-internet state on the
 * presenter's view if that view exists.
 */
package com.torrodex.coach.articles.featurerequests;

class DelayedRefresh implements Runnable {

    final ListChangeListener listener;

    DelayedRefresh(ListChangeListener listChangeListener) {
        this.listener = listChangeListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.listener.presenter.view != null) {
            this.listener.presenter.view.showNoInternet();
        }
    }
}
