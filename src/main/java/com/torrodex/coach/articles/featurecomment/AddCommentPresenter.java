/*
 * Connects the add-comment view to the stored user details and to CommentSubmitter. Construction
 * starts a background read of the stored email into cachedEmail, and gets the submitter if the
 * host fragment already has a context. prefillUserInfo reads the name and email off the main
 * thread and applies them on it. submitComment saves the entered name and email, shows progress
 * and submits. The CommentCallback results are posted to the main thread as CommentPostedTask or
 * CommentErrorTask.
 */
package com.torrodex.coach.articles.featurecomment;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.base.BasePresenter;
import com.torrodex.coach.articles.comment.CommentCallback;
import com.torrodex.coach.articles.comment.CommentSubmitter;
import com.torrodex.coach.articles.executor.TaskRunner;
import com.torrodex.coach.articles.model.FeatureCommentRequest;
import com.torrodex.coach.articles.settings.FeatureFlags;
import com.torrodex.coach.articles.toggles.FeatureToggles;

import org.json.JSONObject;

/**
 * Presenter of the add comment view.
 */
public class AddCommentPresenter extends BasePresenter implements CommentCallback {
    /**
     * Package-private because CommentErrorTask and CommentPostedTask read it.
     */
    final AddCommentView view;
    /**
     * Volatile because cacheUserEmail writes it on a background thread, while getDefaultEmail may
     * read it from another thread.
     */
    private volatile String cachedEmail;
    /**
     * May still be null after construction; submitComment tries again to get it.
     */
    private CommentSubmitter submitter;

    public AddCommentPresenter(AddCommentView view) {
        super(view);
        TaskRunner.runInBackground(this::cacheUserEmail);
        this.view = viewRef.get();
        // The submitter is obtained only when the host fragment has a context. Otherwise
        // submitComment obtains it once the host fragment has a context.
        if (view.getHost() != null && ((Fragment) view.getHost()).getContext() != null)
            submitter = CommentSubmitter.getInstance();
    }

    private void applyUserInfo(final String name, final String email) {
      if (view != null) {
          view.setName(name);
          view.setEmail(email);
      }
    }

    /**
     * Runs on a background thread. Only applyUserInfo touches the view, and it is posted to the
     * main thread.
     */
    private void loadUserInfo() {
        final String name = getDefaultName();
        final String email = getDefaultEmail();

        TaskRunner.runOnMainThread(() -> applyUserInfo(name, email));
    }

    private void cacheUserEmail() {
        cachedEmail = FeatureFlags.getStoredEmail();
    }

    public void prefillUserInfo() {
        TaskRunner.runInBackground(this::loadUserInfo);
    }

    public String getDefaultEmail() {
        return cachedEmail != null ? cachedEmail : FeatureFlags.getStoredEmail(); /* In case the cached value is NOT yet retrieved */
    }

    public String getDefaultName() {
        return FeatureFlags.getStoredName();
    }

    /**
     * Uses the same flag as updateEmailRequirement, so the email asterisk and the email check in
     * submitComment always agree.
     */
    public boolean isLoggedIn() {
        return FeatureToggles.getInstance().isStoreEnabled();
    }

    /**
     * Stores the user's name and email and submits the feature comment.
     *
     * @param comment the comment to submit
     */
    public void submitComment(FeatureCommentRequest comment) {
        if (submitter == null && view != null && view.getHost() != null
                && ((Fragment) view.getHost()).getContext() != null)
            submitter = CommentSubmitter.getInstance();
        if(view != null) {
            // The name and email are stored before sending, so they are prefilled next time even
            // if this submit fails.
            FeatureFlags.setStoredName(view.getName());
            FeatureFlags.setStoredEmail(view.getEmail());
            view.showProgressDialog();
        }
        // Without a submitter nothing is sent, so neither callback runs.
        if(submitter != null)
            submitter.submit(comment, this);
    }

    @Override
    public void onSuccess(Object o) {
        // The result must be a JSONObject or the cast throws; handleSubmitResponse ignores its
        // content and only posts CommentPostedTask.
        handleSubmitResponse((JSONObject) o);
    }

    @Override
    public void onError(Throwable throwable) {
        // Posted to the main thread because the task works on views (the dialog and the toast).
        TaskRunner.runOnMainThread(new CommentErrorTask(this));
    }

    public void handleSubmitResponse(JSONObject response) {
        TaskRunner.runOnMainThread(new CommentPostedTask(this));
    }

    public void updateEmailRequirement() {
        if(view != null)
            view.setEmailRequired(FeatureToggles.getInstance().isStoreEnabled());
    }

    public void onBackRequested() {
        if(view != null)
            view.navigateBack();
    }

    public void onSubmitClicked() {
        if(view != null)
            view.submitComment();
    }
}
