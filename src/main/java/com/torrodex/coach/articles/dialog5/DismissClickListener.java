/*
 * Dialog button listener that forwards every click, whatever the button index, to the held
 * DialogActions' dismiss.
 */
package com.torrodex.coach.articles.dialog5;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final DialogActions presenter;

    DismissClickListener(DialogActions presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        presenter.dismiss();
    }
}
