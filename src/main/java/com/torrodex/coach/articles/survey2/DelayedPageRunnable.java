/*
 * Deferred keyboard handling for the pager page at pageIndex. It shows the keyboard on an NPS page
 * or on a type-0 question in a full-screen survey, and hides it otherwise. Nothing runs unless the
 * adapter and survey exist and pagerAdapter.e() is greater than pageIndex.
 */
package com.torrodex.coach.articles.survey2;

import com.torrodex.coach.articles.instabug.AccessibilityUtils;
import com.torrodex.coach.articles.keyboard.KeyboardUtils;
import com.torrodex.coach.articles.nps.NpsQuestionFragment;

class DelayedPageRunnable implements Runnable {

    final SurveyFragment fragment;
    final int pageIndex;

    @Override
    public void run() {
        if (fragment.pagerAdapter != null && fragment.survey != null && fragment.pagerAdapter.e() > pageIndex) {
            boolean useAccessibility = AccessibilityUtils.isAccessibilityEnabled();
            BaseSurveyFragment pageFragment = fragment.pagerAdapter.getFragmentAt(pageIndex);

            // With accessibility enabled, both show branches are skipped, so the keyboard is
            // hidden whenever an activity is attached.
            if (pageFragment instanceof NpsQuestionFragment && !useAccessibility) {
                ((NpsQuestionFragment) pageFragment).showKeyboard();
            } else if (fragment.survey.isFullScreen() && fragment.survey.getQuestions().size() > pageIndex
                    && fragment.survey.getQuestions().get(pageIndex).getType() == 0 && fragment.shouldShowKeyboard && !useAccessibility) {
                ((NpsQuestionFragment) fragment.pagerAdapter.getFragmentAt(pageIndex)).showKeyboard();
                // Clearing the flag limits this branch to one run each time shouldShowKeyboard is
                // set.
                fragment.shouldShowKeyboard = false;
            } else if (fragment.getActivity() != null) {
                KeyboardUtils.hideKeyboard(fragment.getActivity());
            }
        }
    }

    DelayedPageRunnable(SurveyFragment fragment, int pageIndex) {
        this.fragment = fragment;
        this.pageIndex = pageIndex;
    }
}
