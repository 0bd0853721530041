/*
 * Passes prompt outcomes to the PromptCallback behind the inherited viewRef. Each notify method
 * looks up the view and then calls onCancel or onConfirm on it.
 */
package com.torrodex.coach.articles.prompt;

import com.torrodex.coach.articles.presentation.BasePresenter;

public class WeakPromptPresenter extends BasePresenter {

    /**
     * @param view future notification target
     */
    public WeakPromptPresenter(PromptCallback view) {
        super(view);
    }

    public void onStop() {

    }

    private void notifyCancelled() {
        // Nothing is sent when there is no reference or when it no longer yields a view.
        if (viewRef == null) {
            return;
        }
        PromptCallback view = (PromptCallback) viewRef.get();
        if (view != null) {
            view.onCancel();
        }
    }

    public void notifyConfirmed() {
        if (viewRef == null) {
            return;
        }
        PromptCallback view = (PromptCallback) viewRef.get();
        if (view != null) {
            view.onConfirm();
        }
    }
}
