/*
 * Toolbar listener that forwards each click to the owning fragment's handleBackPress, so dismissal
 * follows the fragment's own back handling.
 */
package com.torrodex.coach.articles.featurerequest;

import com.torrodex.coach.articles.featurerequest2.ToolbarClickListener;

class FeatureRequestDismissCallback implements ToolbarClickListener {

    final NewFeatureFragment owner;

    FeatureRequestDismissCallback(NewFeatureFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick() {
        owner.handleBackPress();
    }
}
