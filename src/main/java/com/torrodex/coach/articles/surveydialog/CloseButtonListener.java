/*
 * Click listener that reports a dismiss to the survey dialog callbacks and does nothing when no
 * callbacks were supplied.
 */
package com.torrodex.coach.articles.surveydialog;

import android.view.View;

class CloseButtonListener implements View.OnClickListener {

    final SurveyDialogCallbacks callback;

    CloseButtonListener(SurveyDialogCallbacks callbacks) {
        this.callback = callbacks;
    }

    @Override
    public void onClick(View view) {
       if (callback != null)
           callback.onDismiss();
    }
}
