/*
 * NPS-style survey dialog that shows a survey's first question. Choosing a rating stores it as
 * that question's answer and passes the survey on to showSurvey.
 */
package com.torrodex.coach.articles.survey3;

import android.os.Bundle;
import android.view.View;

import com.torrodex.coach.articles.nps.NpsSurveyDialogFragment;
import com.torrodex.coach.articles.parcel.Survey;
import com.torrodex.coach.articles.parcel.SurveyQuestion;
import com.instabug.survey.ui.SurveyActivity;

import java.io.Serializable;

public class SurveyQuestionFragment extends NpsSurveyDialogFragment {

   public static SurveyQuestionFragment newInstance(Survey survey) {
      Bundle args = new Bundle();
      args.putSerializable("survey", survey);
      // Needs a non-empty question list; an empty list throws IndexOutOfBoundsException here.
      args.putSerializable("question", (Serializable) survey.getQuestions().get(0));
      SurveyQuestionFragment fragment = new SurveyQuestionFragment();
      fragment.setArguments(args);
      return fragment;
   }

   @Override
   protected void onViewBound(View view, Bundle savedInstanceState) {
      super.onViewBound(view, savedInstanceState);
      // Without an activity, the setup stops here and the shadow and close-button steps below are
      // skipped.
      if (getActivity() == null) {
         return;
      }
      ((SurveyActivity) getActivity()).R7(true);

      // shadowView and npsView are inherited fields that may be null, so each is checked before
      // use.
      if (shadowView != null) {
         shadowView.setVisibility(View.VISIBLE);
      }

      if (npsView != null) {
         setCloseButtonTraversal(npsView.getId());
      }
   }

   @Override
   public void onRatingSelected(int rating) {
      // With no survey or no questions, the rating is dropped. Otherwise it is stored as text (7
      // becomes "7") before showSurvey runs.
      if (survey != null && survey.getQuestions() != null && survey.getQuestions().size() > 0) {
         ((SurveyQuestion) survey.getQuestions().get(0)).setAnswer(String.valueOf(rating));
         showSurvey(survey, false);
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      if (getArguments() != null) {
         // Restores survey from the arguments set in newInstance. Without arguments, survey is
         // left unchanged.
         survey = (Survey) getArguments().getSerializable("survey");
      }
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
   }
}
