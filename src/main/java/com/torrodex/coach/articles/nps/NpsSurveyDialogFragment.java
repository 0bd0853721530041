package com.torrodex.coach.articles.nps;

/**
 * User interface for Nps surveys
 */
public class NpsSurveyDialogFragment extends BaseNpsSurveyFragment {
}
