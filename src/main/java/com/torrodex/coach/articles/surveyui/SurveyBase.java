/*
 * Subclass of BaseSurveyScreen that adds nothing to it.
 */
package com.torrodex.coach.articles.surveyui;

public class SurveyBase extends BaseSurveyScreen {
}
