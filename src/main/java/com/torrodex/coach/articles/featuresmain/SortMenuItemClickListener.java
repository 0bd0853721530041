/*
 * Applies a choice from the sort popup. It updates the fragment's button label, flag and sort
 * order, stores the order through FeatureToggles, and notifies every created page. For example,
 * picking top rated sets sortOrder to 0, stores 0, and calls each page with true.
 */
package com.torrodex.coach.articles.featuresmain;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.torrodex.coach.articles.featurerequests2.TextTruncator;
import com.torrodex.coach.articles.toggles.FeatureToggles;
import com.instabug.featuresrequest.R;

class SortMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    final FeaturesRequestFragment features;

    SortMenuItemClickListener(FeaturesRequestFragment featuresrequestfragment) {
        features = featuresrequestfragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuitem) {
        // Without a sort button it returns false and changes nothing.
        if (features.sortButton == null) {
            return false;
        }
        menuitem.setChecked(true);
        switch (menuitem.getItemId()) {
            // Other ids return false, and the stored order is left as it was.
            default:
                return false;

            case R.id.sortBy_recentlyUpdated:
                features.sortButton.setText(TextTruncator.truncate(features.getLocalizedString(R.string.sort_by_recently_updated)));
                features.sortByTopRated = Boolean.valueOf(false);
                features.sortOrder = 1;
                break;

            case R.id.sortBy_topRated:
                features.sortButton.setText(TextTruncator.truncate(features.getLocalizedString(R.string.sort_by_top_rated)));
                features.sortByTopRated = Boolean.valueOf(true);
                features.sortOrder = 0;
                break;
        }
        // Stored before notifying, so the next onCreate reads the new choice.
        FeatureToggles.setDebugLevel(features.sortOrder);
        features.notifyFragments(features.sortByTopRated.booleanValue());
        return true;
    }
}
