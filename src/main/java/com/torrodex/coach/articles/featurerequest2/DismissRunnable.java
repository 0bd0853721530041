/*
 * Closes a ThanksDialogFragment when run, but only if the dialog is still added and resumed, so a
 * delayed run after it has left the screen does nothing.
 */
package com.torrodex.coach.articles.featurerequest2;

class DismissRunnable implements Runnable {
    final ThanksDialogFragment dialog;

    DismissRunnable(ThanksDialogFragment thanksDialogFragment) {
        this.dialog = thanksDialogFragment;
    }

    @Override
    public void run() {
        if (this.dialog.isResumed() && this.dialog.isAdded()) {
            this.dialog.dismiss();
        }
    }
}
