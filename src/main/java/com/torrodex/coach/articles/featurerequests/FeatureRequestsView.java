/*
 * Declares the screen operations that the feature request presenter and runnables call: opening an
 * item, list refresh and scrolling, loading, empty, error and no-internet states, and paging
 * progress.
 */
package com.torrodex.coach.articles.featurerequests;

import com.torrodex.coach.articles.base.HostView;
import com.torrodex.coach.articles.model.FeatureRequest;

public interface FeatureRequestsView extends HostView {

	void openFeatureRequest(FeatureRequest selectedFeature);

	void refreshList();

	void showErrorMessage(int message);

	void setLoadingMore(boolean loadingMore);

	void showContent();

	void hideLoading();

	void hideEmptyState();

	void notifyDataChanged();

	void hideSpinner();

	void showNoInternet();

	void clearList();

	void scrollToTop();

	void showProgress();

	void showLoadingMore();

	void showVoteError();

	void showEmptyState();

	boolean isLoading();
}
