package com.torrodex.coach.articles.featurerequest.details;

import com.torrodex.coach.articles.featuremodel.CommentsResult;
import com.torrodex.coach.articles.featuremodel.FeatureRequest;
import com.torrodex.coach.articles.base.HostView;

/**
 * View contract for the feature details screen, driven by FeatureDetailsPresenter and its UI
 * tasks.
 */
public interface FeatureDetailsView extends HostView {

    /**
     * Called after a vote toggle with the updated request.
     */
    public void onFeatureUpdated(FeatureRequest feature);

    public void showComments(CommentsResult result);

    /**
     * Shows a "No Comments" message.
     */
    public void showNoComments();

    /**
     * Handles the back button.
     */
    public void navigateBack();

    /**
     * Shows or hides the add-comment and vote controls from the request's status.
     */
    void updateActionVisibility();

    /**
     * Resizes the comments list.
     */
    void refreshComments();
}
