/*
 * Host view that can resolve a string resource id and dismiss itself.
 */
package com.torrodex.coach.articles.surveyui;

import com.torrodex.coach.articles.base.HostView;

public interface SurveyView extends HostView {

    String getString(int res);

    void dismiss();

}
