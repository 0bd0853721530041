/*
 * Presenter that calls updateFooterColors on its view when notifyListener is called.
 */
package com.torrodex.coach.articles.surveywelcome;

import com.torrodex.coach.articles.base.BasePresenter;

class WeakSurveyFooterListener extends BasePresenter {

    public WeakSurveyFooterListener(SurveyFooterListener view) {
        super(view);
    }

    public void notifyListener() {
        // Does nothing when there is no reference or it no longer yields a view.
        if (viewRef != null) {
            SurveyFooterListener view = (SurveyFooterListener) viewRef.get();
            if (view != null) {
                view.updateFooterColors();
            }
        }
    }

}
