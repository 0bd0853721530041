/*
 * Handles taps on the disclaimer list. It looks up the tapped item through the fragment's current
 * adapter and passes it to notifySelected.
 */
package com.torrodex.coach.articles.disclaimer;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final DisclaimerFragment owner;

    ItemClickListener(DisclaimerFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DisclaimerAdapter adapter = owner.adapter;
        if (adapter != null) {
            DisclaimerItem item = adapter.getItem(position);
            // Only underlined rows are passed on; taps on plain rows are ignored.
            if (item.isUnderlined()) {
                owner.notifySelected(item);
            }
        }

    }
}
