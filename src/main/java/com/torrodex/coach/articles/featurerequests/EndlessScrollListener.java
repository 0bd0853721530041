/*
 * Drives paging of a feature request list: when the last row comes on screen, it marks the shared
 * ListScrollState as loading and asks that state's presenter for the next page.
 */
package com.torrodex.coach.articles.featurerequests;

import android.widget.AbsListView;

class EndlessScrollListener implements AbsListView.OnScrollListener {

	final ListScrollState owner;

	EndlessScrollListener(ListScrollState owner) {
		this.owner = owner;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Request the next page once the last item becomes visible
		if (totalItemCount > 0 && (firstVisibleItem + visibleItemCount) == totalItemCount) {
			// onScroll fires many times while the bottom stays visible, so the flag allows only
			// one request; more pages load only once the flag is cleared again.
			if (!owner.loadingMore) {
				owner.loadingMore = true;
				if (owner.presenter != null)
					((FeatureRequestsPresenter) owner.presenter).loadMore();
			}
		}
	}

}
