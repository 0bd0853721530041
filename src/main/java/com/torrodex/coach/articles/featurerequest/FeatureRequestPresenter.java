/*
 * Connects the new-request form to the feature-request service. On construction it reads the
 * stored email and name on a background thread and posts them back to the view. maybeSubmit checks
 * the form through the view's getters, then submitFeatureRequest stores the entered email and
 * name, builds a FeatureRequest and sends it with a FeatureRequestSubmitCallback. The view
 * reference is taken once in the constructor and checked for null before each use.
 */
package com.torrodex.coach.articles.featurerequest;

import com.torrodex.coach.articles.base.BasePresenter;
import com.torrodex.coach.articles.executor.TaskRunner;
import com.torrodex.coach.articles.core.IdentityHelper;
import com.torrodex.coach.articles.model.FeatureRequest;
import com.torrodex.coach.articles.preferences.FeatureFlags;
import com.torrodex.coach.articles.service.FeatureRequestsService;
import com.torrodex.coach.articles.settings.AppContextHolder;
import com.torrodex.coach.articles.toggles.FeatureToggles;

public class FeatureRequestPresenter extends BasePresenter {

    final FeatureRequestView view;
    /**
     * Written by the background load and volatile so the main thread sees it; getCachedIdentifier
     * falls back to the stored email until it is set.
     */
    private volatile String cachedIdentifier = null;


    public FeatureRequestPresenter(FeatureRequestView view) {
        super(view);
        this.view = viewRef.get();
        TaskRunner.runOnBackground(this::loadIdentifiers);
    }

    private void submitFeatureRequest() {
        FeatureRequestView localView = view;
        if (localView != null) {
            // The raw email text and the name are stored before the send, so they are kept even if
            // the send never happens.
            FeatureFlags.setEnteredEmail(localView.getAttachment());
            FeatureFlags.setEnteredName(localView.getDescription());
            localView.hideProgress();

            FeatureRequest featureRequest = new FeatureRequest(
                    com.torrodex.coach.articles.core.IdentityHelper.getSessionId(), IdentityHelper.getDeviceId(), FeatureFlags.getUserId());
            // getEmail validates the title again here after maybeSubmit already did, and returns
            // null when the title is blank.
            featureRequest.setTitle(localView.getEmail() != null ? localView.getEmail() : "");
            featureRequest.setDescription(localView.getCategory());
            // Without an app context nothing is sent, though the email and name were already
            // stored above.
            if (AppContextHolder.getContext() == null) return;
            FeatureRequestsService.getInstance().send(featureRequest, new FeatureRequestSubmitCallback(this, featureRequest));
        }
    }

    private void loadIdentifiers() {
        // Runs on the background thread; both values are copied into locals so the posted lambda
        // shows exactly what was read here.
        String currentCachedIdentifier = cachedIdentifier = FeatureFlags.getEnteredEmail();
        String currentSecondaryId = getSecondaryId();
        TaskRunner.runOnMainThread(() -> showIdentifiers(currentCachedIdentifier, currentSecondaryId));
    }

    public String getCachedIdentifier() {
        return cachedIdentifier != null ? cachedIdentifier : FeatureFlags.getEnteredEmail();
    }

    public String getSecondaryId() {
        return FeatureFlags.getEnteredName();
    }

    public void updateFromSettings() {
        FeatureRequestView localView = view;
        if (localView != null) {
            localView.setSubmitEnabled(FeatureToggles.getInstance().isSyncEnabled());
        }
    }

    public void maybeSubmit() {
        FeatureRequestView localView = view;
        if (localView != null) {
            if (localView.getEmail() == null) return;
            if (!FeatureToggles.getInstance().isSyncEnabled() && localView.getAttachment().length() <= 0 || localView.getComment() != null) {
                submitFeatureRequest();
            }
        }
    }

    private void showIdentifiers(String id, String secondaryId) {
        FeatureRequestView localView = view;
        if (localView != null) {
            localView.setTitle(id);
            localView.setEmail(secondaryId);
        }
    }
}
