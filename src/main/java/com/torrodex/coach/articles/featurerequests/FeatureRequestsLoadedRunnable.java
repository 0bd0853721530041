/*
 * Applies a loaded page of feature requests to the host. A refresh clears the old rows first; the
 * new items are appended and the load-more footer is shown or hidden according to hasMore.
 */
package com.torrodex.coach.articles.featurerequests;

import com.torrodex.coach.articles.model.FeatureRequestsResponse;

class FeatureRequestsLoadedRunnable implements Runnable {

	final FeatureRequestsResponse response;
	final FeatureRequestsHost host;

	FeatureRequestsLoadedRunnable(FeatureRequestsHost host, FeatureRequestsResponse response) {
		this.host = host;
		this.response = response;
	}

	@Override
	public void run() {
		// A null or empty item list leaves the list and footer unchanged.
		if ((response.getItems() != null) && (response.getItems().size() > 0)) {
			if (host.refreshing)
				host.list.reset();
			host.list.addAll(response.getItems());
			if (response.hasMore())
				host.list.showLoadMore();
			else
				host.list.setLoadMoreVisible(false);
		}
		// The view is notified in every case, even when the page brought no items.
		host.view.notifyDataChanged();
	}
}
