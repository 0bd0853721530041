/*
 * Dialog button listener that forwards every click, whatever the button index, to the held
 * DialogActions' retry.
 */
package com.torrodex.coach.articles.dialog5;

import android.content.DialogInterface;

class ReloadClickListener implements DialogInterface.OnClickListener {
    final DialogActions presenter;

    ReloadClickListener(DialogActions presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        presenter.retry();
    }
}
