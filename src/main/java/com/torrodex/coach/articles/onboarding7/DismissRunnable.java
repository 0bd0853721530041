/*
 * Posted by the presenter to close the onboarding view later; it does nothing if the presenter
 * holds no view.
 */
package com.torrodex.coach.articles.onboarding7;

import android.annotation.SuppressLint;

class DismissRunnable implements Runnable {

    final OnboardingPresenter presenter;

    DismissRunnable(OnboardingPresenter presenter) {
        this.presenter = presenter;
    }

    @SuppressLint("NULL_DEREFERENCE")
    @Override
    public void run() {

        if(presenter.view!=null)
        {
            presenter.view.dismiss();
        }
    }
}
