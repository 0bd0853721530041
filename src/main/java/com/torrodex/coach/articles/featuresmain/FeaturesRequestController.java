/*
 * Presenter for the features screen that passes open-search and close requests to its view, if it
 * has one.
 */
package com.torrodex.coach.articles.featuresmain;

import com.torrodex.coach.articles.presenter.BasePresenter;

public class FeaturesRequestController extends BasePresenter {
    /**
     * Read once from the inherited viewRef after the super constructor has run; both methods use
     * this captured value and do nothing when it is null.
     */
    private final FeaturesView viewRef2 = viewRef.get();

    public FeaturesRequestController(FeaturesView featuresview) {
        super(featuresview);
    }

    public void openSearch() {
        if (viewRef2 != null) {
            viewRef2.openSearch();
        }
    }

    public void closeScreen() {
        if (viewRef2 != null) {
            viewRef2.closeScreen();
        }
    }
}
