/*
 * When run, if the presenter still has a view, calls submit() on it and then passes the
 * add-comment error string to setCommentCount.
 */
package com.torrodex.coach.articles.featurerequest;

import com.instabug.featuresrequest.R;

class SubmitErrorRunnable implements Runnable {
    final FeatureRequestSubmitCallback owner;

    SubmitErrorRunnable(FeatureRequestSubmitCallback callback) {
        owner = callback;
    }

    @Override
    public void run() {
        if (owner.presenter.view == null) return;
        owner.presenter.view.submit();

        owner.presenter.view.setCommentCount(R.string.feature_request_str_add_comment_error);
    }
}
