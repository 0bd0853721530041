/*
 * Drives the feature-request details screen: it toggles votes on the model, persists them and
 * notifies listeners, and loads comments through a CommentSubmitter whose callbacks return here.
 * Comment loading starts with startTimerAsync off the calling thread. scheduleSubmit then reports
 * to onSuccess or onError, and onSuccess reposts the result to the UI as a CommentsLoadTask that
 * reads the view field. The view is captured once at construction, and every use checks it for
 * null.
 */
package com.torrodex.coach.articles.featurerequest.details;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.comment.CommentCallback;
import com.torrodex.coach.articles.comment.CommentSubmitter;
import com.torrodex.coach.articles.events.RequestEvents;
import com.torrodex.coach.articles.executor.TaskRunner;
import com.torrodex.coach.articles.featuremodel.CommentsResult;
import com.torrodex.coach.articles.featuremodel.FeatureRequest;
import com.torrodex.coach.articles.featuremodel.VoteStatus;
import com.torrodex.coach.articles.notifier.FeatureRequestsNotifier;
import com.torrodex.coach.articles.presentation.BasePresenter;
import com.torrodex.coach.articles.votes.VoteRepository;

import org.json.JSONException;

public class FeatureDetailsPresenter extends BasePresenter implements CommentCallback {

    private CommentSubmitter timer;
    /**
     * Field initializers run after super(view), so this reads viewRef once, after the base
     * constructor; later changes to viewRef are not seen here.
     */
    final FeatureDetailsView view = viewRef.get();

    public FeatureDetailsPresenter(FeatureDetailsView view) {
        super(view);
        // Without a host fragment that has a context, timer stays null and startTimer does
        // nothing, so this presenter never loads comments.
        if (view.getHost() == null || ((Fragment) view.getHost()).getContext() == null) {
            return;
        }
        timer = CommentSubmitter.create();
    }

    private void startTimer(long featureId) {
        if (timer == null) {
            return;
        }
        timer.scheduleSubmit(featureId, this);
    }

    private void unvote(FeatureRequest featureRequest) {
        featureRequest.setVoteStatus(VoteStatus.USER_UN_VOTED);
        // A JSONException while persisting is swallowed, so the in-memory vote change, the
        // listener refresh and the published event still happen; upvote handles it the same way.
        try {
            VoteRepository.persistVote(featureRequest);
        } catch (JSONException ignored) {
        }
        refreshStats();
        RequestEvents.getInstance().publish(featureRequest);
    }

    private void upvote(FeatureRequest featureRequest) {
        featureRequest.setVoteStatus(VoteStatus.USER_VOTED_UP);
        try {
            VoteRepository.persistVote(featureRequest);
        } catch (JSONException ignored) {
        }
        refreshStats();
        RequestEvents.getInstance().publish(featureRequest);
    }

    public void startTimerAsync(long featureId) {
        TaskRunner.runAsync(() -> startTimer(featureId));
    }

    /**
     * Example: voted with a count of 5 becomes unvoted with 4 and USER_UN_VOTED, while not voted
     * with 5 becomes voted with 6 and USER_VOTED_UP. The flag and count change before persisting,
     * and the view update comes last.
     */
    public void toggleVote(FeatureRequest featureRequest) {
        if (featureRequest.isVoted()) {
            featureRequest.setVoted(false);
            featureRequest.setVoteCount(featureRequest.getVoteCount() - 1);
            unvote(featureRequest);
        } else {
            featureRequest.setVoted(true);
            featureRequest.setVoteCount(featureRequest.getVoteCount() + 1);
            upvote(featureRequest);
        }
        if (view != null) {
            view.onFeatureUpdated(featureRequest);
        }
    }

    public void processResult(CommentsResult result) {
        TaskRunner.runOnUi(new CommentsLoadTask(this, result));
    }

    @Override
    public void onSuccess(Object result) {
        // The cast expects the submitter to report a CommentsResult; any other type throws
        // ClassCastException here.
        CommentsResult commentResult = (CommentsResult) result;
        processResult(commentResult);
    }

    public void onBackRequested() {
        if (view != null) {
            view.navigateBack();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // A failure is only logged, so the view shows neither comments nor the empty state.
        throwable.printStackTrace();
    }

    private void refreshStats() {
        if (view == null) {
            return;
        }
        // Listeners are notified only while the host fragment is attached and has a context.
        if (view.getHost() == null || ((Fragment) view.getHost()).getContext() == null) {
            return;
        }
        FeatureRequestsNotifier.getInstance().notifyListeners();
    }
}
