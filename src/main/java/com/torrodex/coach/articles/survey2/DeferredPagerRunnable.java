/*
 * Task that calls T(true) on SurveyFragment's surveyPager, reading the field when it runs rather
 * than when it is built, and does nothing while that pager is null.
 */
package com.torrodex.coach.articles.survey2;

class DeferredPagerRunnable implements Runnable {

    final SurveyFragment fragment;

    @Override
    public void run() {
        if (fragment.surveyPager != null) {
            fragment.surveyPager.T(true);
        }
    }

    DeferredPagerRunnable(SurveyFragment fragment) {
        this.fragment = fragment;
    }
}
