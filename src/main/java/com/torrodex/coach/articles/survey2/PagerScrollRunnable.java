/*
 * Runnable that calls T(true) on the pager given at construction, with no condition.
 */
package com.torrodex.coach.articles.survey2;

import com.instabug.library.ui.custom.InstabugViewPager;

class PagerScrollRunnable implements Runnable {

    final InstabugViewPager pager;

    @Override
    public void run() {
        pager.T(true);
    }

    PagerScrollRunnable(SurveyFragment fragment, InstabugViewPager pager) {
        this.pager = pager;
    }
}
