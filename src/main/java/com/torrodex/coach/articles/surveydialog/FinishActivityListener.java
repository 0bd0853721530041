/*
 * Click listener that finishes the stored activity, so a click closes the whole host screen, not
 * just a dialog.
 */
package com.torrodex.coach.articles.surveydialog;

import android.app.Activity;
import android.view.View;

class FinishActivityListener implements View.OnClickListener {

    final Activity activity;

    FinishActivityListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
