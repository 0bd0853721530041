/*
 * Moves SurveyFragment's pager according to layout direction. Left-to-right calls R(true) with no
 * condition. Right-to-left calls T(true) only once the question at currentPosition has a non-empty
 * answer. PagerRetreatRunnable holds the mirror logic.
 */
package com.torrodex.coach.articles.survey2;

import android.text.TextUtils;

import com.torrodex.coach.articles.instabug.RtlUtils;
import com.instabug.library.ui.custom.InstabugViewPager;

class PagerAdvanceRunnable implements Runnable {

    final SurveyFragment fragment;
    final InstabugViewPager pager;

    @Override
    public void run() {
        if (fragment.survey == null || fragment.getContext() == null || pager == null) {
            return;
        }

        // currentPosition is written by SurveyPageListener, so it points at the question on the
        // page last reported there.
        if (RtlUtils.isRtl(fragment.getContext())) {
            if (fragment.survey.getQuestions().get(fragment.currentPosition).getAnswer() != null && !TextUtils.isEmpty(fragment.survey.getQuestions().get(fragment.currentPosition).getAnswer())) {
                pager.T(true);
            }
        } else {
            pager.R(true);
        }
    }

    PagerAdvanceRunnable(SurveyFragment fragment, InstabugViewPager pager) {
        this.fragment = fragment;
        this.pager = pager;
    }
}
