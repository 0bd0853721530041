/*
 * Mirror of PagerAdvanceRunnable. Right-to-left calls R(true) with no condition. Left-to-right
 * calls T(true) only when the question at currentPosition has a non-empty answer. Returns early
 * without a survey or context.
 */
package com.torrodex.coach.articles.survey2;

import android.text.TextUtils;

import com.torrodex.coach.articles.instabug.RtlUtils;
import com.instabug.library.ui.custom.InstabugViewPager;

class PagerRetreatRunnable implements Runnable {

    final SurveyFragment fragment;
    final InstabugViewPager pager;

    @Override
    public void run() {
        if (fragment.survey == null || fragment.getContext() == null) {
            return;
        }

        if (RtlUtils.isRtl(fragment.getContext())) {
            pager.R(true);
        } else {
            // An empty answer counts the same as a null one, so nothing is called for an
            // unanswered question.
            if (fragment.survey.getQuestions().get(fragment.currentPosition).getAnswer() != null && !TextUtils.isEmpty(fragment.survey.getQuestions().get(fragment.currentPosition).getAnswer())) {
                pager.T(true);
            }
        }
    }

    PagerRetreatRunnable(SurveyFragment fragment, InstabugViewPager pager) {
        this.fragment = fragment;
        this.pager = pager;
    }
}
