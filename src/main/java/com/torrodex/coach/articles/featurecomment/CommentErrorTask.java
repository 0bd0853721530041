/*
 * Runs on the main thread after a failed submit. It dismisses the progress dialog and shows the
 * error toast, or does nothing when the presenter has no view.
 */
package com.torrodex.coach.articles.featurecomment;

class CommentErrorTask implements Runnable {

    final AddCommentPresenter presenter;

    CommentErrorTask(AddCommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if(presenter.view != null) {
            presenter.view.dismissProgressDialog();
            presenter.view.showErrorToast();
        }
    }
}
