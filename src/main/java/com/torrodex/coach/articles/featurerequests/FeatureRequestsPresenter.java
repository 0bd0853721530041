/*
 * Presenter for a paged list of feature requests shown by a FeatureRequestsView. The constructor
 * loads the pager's current page and subscribes a ListChangeListener to RequestEvents. Loading
 * goes through loadList, which moves work to a background thread. There fetchPage either asks
 * FeatureRequestsApi for a page, with the result handled by FetchPageCallback, or updates the
 * empty state on the main thread. Vote actions save the new status, sync votes and post the
 * request on RequestEvents. The view is read once at construction and every use checks it for
 * null.
 */
package com.torrodex.coach.articles.featurerequests;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.appcontext.AppContextHolder;
import com.torrodex.coach.articles.featurerequests2.FeatureRequestsGate;
import com.torrodex.coach.articles.base.BasePresenter;
import com.torrodex.coach.articles.base.HostView;
import com.torrodex.coach.articles.events.RequestEvents;
import com.torrodex.coach.articles.executor.TaskRunner;
import com.torrodex.coach.articles.model.FeatureRequest;
import com.torrodex.coach.articles.model.VoteStatus;
import com.torrodex.coach.articles.paging2.PagerWrapper;
import com.torrodex.coach.articles.service.FeatureRequestsApi;
import com.torrodex.coach.articles.service.FeatureRequestsNotifier;
import com.torrodex.coach.articles.settings.FeatureRequestsSettings;
import com.torrodex.coach.articles.votes.VoteRepository;

import com.instabug.featuresrequest.R;
import com.instabug.library.networkv2.NetworkManager;

import io.reactivex.disposables.CompositeDisposable;

import org.json.JSONException;

public abstract class FeatureRequestsPresenter extends BasePresenter {
    /**
     * Holds the RequestEvents subscription; clear() disposes it and subscribeToUpdates recreates
     * it when it is absent or disposed.
     */
    private CompositeDisposable disposables;
    /**
     * Taken from viewReference only once, so it is never refreshed; each method guards against
     * null.
     */
    final FeatureRequestsView view;
    /**
     * Paging state, also read by ListChangeListener to decide whether to schedule a refresh.
     */
    PagerWrapper list;

    public FeatureRequestsPresenter(FeatureRequestsView featureRequestsView, PagerWrapper pagerWrapper, boolean loading) {
        super(featureRequestsView);
        this.view = viewReference.get();
        this.list = pagerWrapper;
        // Fetches the current page with filtered off and replaceItems on; the fetch is only
        // queued, so it may complete after subscribeToUpdates.
        loadList(pagerWrapper, pagerWrapper.getCurrentPage(), false, FeatureRequestsSettings.isDebugLevelZero(), loading, true);
        subscribeToUpdates();
    }

    /**
     * Runs on the background thread scheduled by loadList; view changes are sent back to the main
     * thread through TaskRunner.
     */
    private void fetchPage(int page, boolean filtered, boolean debugLevelZero, boolean loading, boolean replaceItems, final PagerWrapper pagerWrapper) {
        // With the feature off or no application context, no request is made and only the empty
        // state is updated from the pager's count.
        if (!FeatureRequestsGate.isFeatureRequestsEnabled() || AppContextHolder.getContext() == null) {
            TaskRunner.runOnMainThread(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    FeatureRequestsPresenter.this.updateEmptyState(pagerWrapper);
                }
            });
        } else {
            // Only a first-page fetch calls hideLoading, which sets the view's loading-more flag
            // to true before the request goes out.
            if (page == 1) {
                TaskRunner.runOnMainThread(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        FeatureRequestsPresenter.this.hideLoading();
                    }
                });
            }
            FeatureRequestsApi.getInstance().fetchFeatureRequests(page, filtered, debugLevelZero, loading, new FetchPageCallback(this, replaceItems, pagerWrapper));
        }
    }

    /**
     * A count of 0 calls showLoadingMore; any other count, e.g. 12 items already paged, calls
     * showVoteError.
     */
    private void updateEmptyState(PagerWrapper pagerWrapper) {
        if (this.view == null) {
            return;
        }
        if (pagerWrapper.getCount() == 0) {
            this.view.showLoadingMore();
        } else {
            this.view.showVoteError();
        }
    }

    private void clearNotifications() {
        HostView hostView = this.view;
        // getHost() must return a Fragment here because of the cast; votes sync only while that
        // fragment still has a context.
        if (hostView == null || ((Fragment) hostView.getHost()).getContext() == null) {
            return;
        }
        FeatureRequestsNotifier.getInstance().syncVotes();
    }

    private void subscribeToUpdates() {
        CompositeDisposable compositeDisposable = this.disposables;
        if (compositeDisposable == null || compositeDisposable.isDisposed()) {
            this.disposables = new CompositeDisposable();
        }
        // Each call adds one more listener subscription to the same CompositeDisposable.
        this.disposables.add(RequestEvents.getInstance().subscribe(new ListChangeListener(this)));
    }

    private void hideLoading() {
        FeatureRequestsView featureRequestsView = this.view;
        if (featureRequestsView != null) {
            featureRequestsView.setLoadingMore(true);
        }
    }

    public int getItemCount() {
        return this.list.getCount();
    }

    /**
     * Position i must be valid for the pager; the returned request is used without a null check.
     */
    public void fillItemDetails(int i, FeatureRequestViewHolder featureRequestViewHolder) {
        FeatureRequest page = this.list.getPage(i);
        featureRequestViewHolder.setTitle(page.getTitle());
        featureRequestViewHolder.bindStatus(page);
        featureRequestViewHolder.setCommentCount(page.getCommentCount());
        featureRequestViewHolder.setVoteCount(page.getVoteCount());
        featureRequestViewHolder.setDate(page.getDate());
        featureRequestViewHolder.setVoted(page.isVoted());
        featureRequestViewHolder.bindVoteClick(page);
    }

    public void unvote(FeatureRequest featureRequest) {
        featureRequest.setVoteStatus(VoteStatus.USER_UN_VOTED);
        // A JSONException from saving is swallowed, so the local status change, sync and event
        // post still happen.
        try {
            VoteRepository.save(featureRequest);
        } catch (JSONException unused) {
        }
        clearNotifications();
        // Posting reaches ListChangeListener, which schedules a delayed view update if the list
        // has items.
        RequestEvents.getInstance().post(featureRequest);
        FeatureRequestsView featureRequestsView = this.view;
        if (featureRequestsView != null) {
            featureRequestsView.showContent();
        }
    }

    /**
     * Only schedules fetchPage on a background thread and returns at once; results reach the view
     * later.
     */
    public void loadList(final PagerWrapper pagerWrapper, final int page, final boolean filtered, final boolean debugLevelZero, final boolean loading, final boolean replaceItems) {
        TaskRunner.runInBackground(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                FeatureRequestsPresenter.this.fetchPage(page, filtered, debugLevelZero, loading, replaceItems, pagerWrapper);
            }
        });
    }

    public void voteUp(FeatureRequest featureRequest) {
        featureRequest.setVoteStatus(VoteStatus.USER_VOTED_UP);
        try {
            // Same sequence as unvote: set the status, save it, sync votes, post the event, then
            // show content.
            VoteRepository.save(featureRequest);
        } catch (JSONException unused) {
        }
        clearNotifications();
        RequestEvents.getInstance().post(featureRequest);
        FeatureRequestsView featureRequestsView = this.view;
        if (featureRequestsView != null) {
            featureRequestsView.showContent();
        }
    }

    /**
     * The pager's enabled flag serves as the more-pages marker; reload() sets it back to true.
     */
    public boolean hasMoreItems() {
        return this.list.isEnabled();
    }

    public void openItem(int i) {
        FeatureRequestsView featureRequestsView = this.view;
        if (featureRequestsView != null) {
            featureRequestsView.openFeatureRequest(this.list.getPage(i));
        }
    }

    public void onLoading() {
        FeatureRequestsView featureRequestsView = this.view;
        if (featureRequestsView != null) {
            featureRequestsView.hideEmptyState();
        }
    }

    public void showProgress() {
        FeatureRequestsView featureRequestsView = this.view;
        if (featureRequestsView != null) {
            featureRequestsView.showProgress();
        }
    }

    public void refreshView() {
        FeatureRequestsView featureRequestsView = this.view;
        if (featureRequestsView != null) {
            featureRequestsView.clearList();
            reload();
        }
    }

    public void loadMore() {
        // Nothing happens while the pager is still on page 1, so paging continues only after an
        // earlier load has moved past it.
        if (this.view == null || this.list.getCurrentPage() == 1) {
            return;
        }
        if (this.list.isEnabled()) {
            this.view.notifyDataChanged();
            PagerWrapper pagerWrapper = this.list;
            // Appends rather than replaces (replaceItems false) and passes the view's current
            // loading flag.
            loadList(pagerWrapper, pagerWrapper.getCurrentPage(), false, FeatureRequestsSettings.isDebugLevelZero(), this.view.isLoading(), false);
            return;
        }
        this.view.showEmptyState();
    }

    public void reload() {
        // Re-enabled before the guards, so the pager can page again even when no view or context
        // is present.
        this.list.setEnabled(true);
        if (this.view == null || AppContextHolder.getContext() == null) {
            return;
        }
        // Online: reset the view and fetch page 1, replacing items. Offline with an empty list:
        // show the loading-more state. Offline with items: hide the spinner and show the empty
        // state.
        if (NetworkManager.isOnline()) {
            this.view.refreshList();
            this.view.clearList();
            loadList(this.list, 1, false, FeatureRequestsSettings.isDebugLevelZero(), this.view.isLoading(), true);
        } else if (this.list.getCount() == 0) {
            // Connectivity is checked a second time, so scrollToTop runs only if the connection
            // returned between the two checks.
            if (NetworkManager.isOnline()) {
                this.view.scrollToTop();
            } else {
                this.view.showLoadingMore();
            }
        } else {
            this.view.hideSpinner();
            this.view.showEmptyState();
        }
    }

    protected void onResume() {
        // Returns unless the host fragment is attached and still has a context.
        if (this.view == null || !((Fragment) this.view.getHost()).isAdded() || ((Fragment) this.view.getHost()).getContext() == null) {
            return;
        }
        this.view.setLoadingMore(false);
        // With no items, the choice depends on connectivity: scrollToTop when online,
        // showLoadingMore when offline; otherwise hideLoading is called.
        if (getItemCount() == 0) {
            if (NetworkManager.isOnline()) {
                this.view.scrollToTop();
            } else {
                this.view.showLoadingMore();
            }
        } else {
            this.view.hideLoading();
        }
    }

    protected void showError() {
        if (this.view == null) {
            return;
        }
        this.view.setLoadingMore(false);
        // An empty list falls back to showLoadingMore; with items, the error title is shown along
        // with showVoteError.
        if (getItemCount() == 0) {
            this.view.showLoadingMore();
        } else {
            this.view.showErrorMessage(R.string.feature_requests_error_state_title);
            this.view.showVoteError();
        }
    }

    public void onRetry() {
        reload();
    }

    @Override // com.torrodex.coach.articles.base.BasePresenter
    public void clear() {
        // Disposing stops ListChangeListener from receiving events before the pager is reset.
        CompositeDisposable compositeDisposable = this.disposables;
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        this.list.reset();
    }
}
