package com.torrodex.coach.articles.mcqsurvey;

/**
 * A Fragment to display a multiple choice question
 */
public class McqSurveyFragment extends BaseMcqSurveyFragment{
}
