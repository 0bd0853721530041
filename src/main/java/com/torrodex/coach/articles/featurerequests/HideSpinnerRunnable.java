/*
 * Runnable that asks the host's view to hide its spinner when run.
 */
package com.torrodex.coach.articles.featurerequests;

class HideSpinnerRunnable implements Runnable {
	final FeatureRequestsHost host;

	HideSpinnerRunnable(FeatureRequestsHost host) {
		this.host = host;
	}

	@Override
	public void run() {
		host.view.hideSpinner();
	}
}
