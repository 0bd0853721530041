/*
 * Callback for a view whose footer colors can be refreshed on request.
 */
package com.torrodex.coach.articles.surveywelcome;

import com.torrodex.coach.articles.base.HostView;

public interface SurveyFooterListener extends HostView {
    void updateFooterColors();
}
