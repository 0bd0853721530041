/*
 * Click listener for a dialog's positive button: it dismisses the dialog, then reports onPositive
 * to the callbacks.
 */
package com.torrodex.coach.articles.surveydialog;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

class PositiveButtonListener implements View.OnClickListener {

    final AlertDialog dialog;
    final SurveyDialogCallbacks callback;


    PositiveButtonListener(AlertDialog dialog, SurveyDialogCallbacks callbacks) {
        this.dialog = dialog;
        this.callback = callbacks;
    }

    @Override
    public void onClick(View view) {
       // Dismissal comes first and happens even when callbacks is null, so the dialog always
       // closes on click.
       dialog.dismiss();
       if (callback != null)
           callback.onPositive();
    }
}
