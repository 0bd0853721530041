/*
 * Click listener whose onClick does nothing; the constructor ignores its argument.
 */
package com.torrodex.coach.articles.inappnotification;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        // no op
    }

    NoOpClickListener(InAppNotificationPresenter owner) {
    }
}
