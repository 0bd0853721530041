/*
 * Pager listener that keeps SurveyFragment in step with the selected page; only j0 does work, and
 * E3 and N1 are empty.
 */
package com.torrodex.coach.articles.survey2;

import androidx.viewpager.widget.ViewPager;

import com.torrodex.coach.articles.parcel.Survey;
import com.torrodex.coach.articles.viewer.ViewCallback;

class SurveyPageListener implements ViewPager.i {

    final SurveyFragment fragment;
    final Survey survey;

    @Override
    public void E3(int state) {
        // NO-OP
    }

    @Override
    public void j0(int position) {
        // currentPosition is stored first, where PagerAdvanceRunnable and PagerRetreatRunnable
        // read it. A ViewCallback host then gets the index, and the fragment updates run in a
        // fixed order: updateForPage, setPageDelayed, onPrepare, onPageSelected, refreshPage.
        fragment.currentPosition = position;
        if (fragment.getActivity() != null && fragment.getActivity() instanceof ViewCallback) {
            ((ViewCallback) fragment.getActivity()).onItemIndexChanged(position);
        }
        fragment.updateForPage(position, survey);
        fragment.setPageDelayed(position);
        fragment.onPrepare();
        fragment.onPageSelected(position);
        fragment.refreshPage(position);
    }

    @Override
    public void N1(int position, float positionOffset, int positionOffsetPixels) {
        // NO-OP
    }

    SurveyPageListener(SurveyFragment fragment, Survey survey) {
        this.fragment = fragment;
        this.survey = survey;
    }
}
