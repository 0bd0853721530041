/*
 * Posted by the presenter's processResult through TaskRunner.runOnUi with a finished comment load.
 * A non-empty list is shown and the add-comment and vote controls are rechecked, while a null or
 * empty list shows the empty state. It does nothing if the presenter has no view.
 */
package com.torrodex.coach.articles.featurerequest.details;

import com.torrodex.coach.articles.featuremodel.CommentsResult;

class CommentsLoadTask implements Runnable {

    final FeatureDetailsPresenter presenter;
    final CommentsResult result;

    CommentsLoadTask(FeatureDetailsPresenter presenter, CommentsResult result) {
        this.presenter = presenter;
        this.result = result;
    }

    @Override
    public void run() {
        if (presenter.view == null) {
            return;
        }
        if (result.getComments() != null && result.getComments().size() > 0) {
            presenter.view.showComments(result);
            presenter.view.updateActionVisibility();
        } else {
            presenter.view.showNoComments();
        }
    }
}
