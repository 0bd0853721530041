/*
 * Click listener for one chat action item that passes that item's action to the presenter's
 * navigator when the view is tapped.
 */
package com.torrodex.coach.articles.attachment;

import android.view.View;

import com.torrodex.coach.articles.chat.message.ActionItem;

class ActionClickListener implements View.OnClickListener {

    final Presenter presenter;
    final ActionItem item;

    ActionClickListener(Presenter presenter, ActionItem item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The action is read from the item at click time, not when the listener is built.
        presenter.navigator.onActionClick(item.getAction());
    }

}
