/*
 * Supplies the title and subtitle text for a survey screen according to the survey type, and
 * passes dismiss on to the view. The view is held through viewRef and may already be gone. Type 2
 * reads string resources and passes them to LocalizedText.resolve with the store-rating thanks
 * keys.
 */
package com.torrodex.coach.articles.surveyui;

import com.torrodex.coach.articles.instabug.LocalizedText;
import com.torrodex.coach.articles.instabugcore.Localization;
import com.torrodex.coach.articles.parcel.Survey;
import com.torrodex.coach.articles.presentation.ViewPresenter;
import com.instabug.survey.R;

class SurveyTitlePresenter extends ViewPresenter {

    public SurveyTitlePresenter(SurveyView view) {
        super(view);
    }

    public String getTitle(Survey survey) {
        SurveyView view = (SurveyView) viewRef.get();
        // A cleared view or a null survey yields an empty string rather than null.
        if (view == null || survey == null) {
            return "";
        }
        switch (survey.getType()) {
            case 0:
                String title = survey.getTitle();
                return title != null ? title : "";
            case 1:
                // Unlike type 0, the title is returned without replacing null with an empty
                // string.
                return survey.getTitle();
            case 2:
                String thankYouTitle = view.getString(R.string.instabug_store_rating_survey_thanks_title);
                return LocalizedText.resolve(Localization.Key2.SURVEYS_STORE_RATING_THANKS_TITLE, thankYouTitle);
            default:
                return "";
        }
    }

    public void dismiss() {
        // Unlike the two getters, dismiss tolerates a null viewRef.
        if (viewRef == null)
            return;
        SurveyView view = (SurveyView) viewRef.get();
        if (view != null) {
            view.dismiss();
        }
    }

    public String getSubtitle(Survey survey) {
        SurveyView view = (SurveyView) viewRef.get();
        if (view == null || survey == null)
            return "";
        // Types other than 0, 1 and 2 fall out of the switch to the empty string below.
        switch (survey.getType()) {
            case 0:
                String straS = survey.getSubtitle();
                return straS != null ? straS : "";
            case 2:
                String value = view.getString(R.string.instabug_store_rating_survey_thanks_subtitle);
                return LocalizedText.resolve(Localization.Key2.SURVEYS_STORE_RATING_THANKS_SUBTITLE, value);
            case 1:
                return survey.getSubtitle();
        }
        return "";
    }


}
