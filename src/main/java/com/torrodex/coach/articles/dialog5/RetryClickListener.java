/*
 * Dialog button listener that forwards every click, whatever the button index, to the held
 * DialogActions' retry.
 */
package com.torrodex.coach.articles.dialog5;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
    final DialogActions presenter;

    RetryClickListener(DialogActions presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        presenter.retry();
    }
}
