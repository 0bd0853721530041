/*
 * Callback given to the truncated description text. Each run flips the fragment's
 * descriptionExpanded flag, which bindFeature reads to choose between collapsed and full text.
 */
package com.torrodex.coach.articles.featurerequest.details;

class ToggleDescriptionTask implements Runnable {

    final FeatureDetailsFragment detailsFragment;

    ToggleDescriptionTask(FeatureDetailsFragment detailsFragment) {
        this.detailsFragment = detailsFragment;
    }

    @Override
    public void run() {
        detailsFragment.descriptionExpanded = !detailsFragment.descriptionExpanded;
    }
}
