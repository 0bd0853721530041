/*
 * Runs on the main thread after a successful submit. It dismisses the progress dialog, then lets
 * the view finish through onCommentPosted, or does nothing when the presenter has no view.
 */
package com.torrodex.coach.articles.featurecomment;

class CommentPostedTask implements Runnable {

    final AddCommentPresenter presenter;

    CommentPostedTask(AddCommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if(presenter.view != null) {
            presenter.view.dismissProgressDialog();
            presenter.view.onCommentPosted();
        }
    }
}
