/*
 * Supplies the partial-survey display shared by the survey dialog fragments. It builds a
 * PartialLayoutSurvey from the current survey and question, then hands it to the fragment manager
 * through FragmentUtils.showFragment.
 */
package com.torrodex.coach.articles.surveydialog;

import androidx.fragment.app.FragmentManager;

import com.torrodex.coach.articles.parcel.Survey;
import com.torrodex.coach.articles.parcel.SurveyQuestion;
import com.torrodex.coach.articles.partial.PartialLayoutSurvey;
import com.torrodex.coach.articles.viewer.FragmentUtils;

public abstract class BaseSurveyFragment extends SurveyDialogFragment {




    @Override
    protected void showPartialSurvey(Survey currentSurvey, SurveyQuestion friendlyModelData) {
        FragmentManager fm = getFragmentManager();
        PartialLayoutSurvey displayable = PartialLayoutSurvey.newInstance(currentSurvey, friendlyModelData);
        FragmentUtils.showFragment(fm, displayable, 0, 0);
    }
}
