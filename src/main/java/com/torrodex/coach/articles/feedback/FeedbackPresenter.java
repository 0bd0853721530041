/*
 * Feedback-specific report presenter. It names the report type "feedback" and builds the title and
 * comment hint by resolving a localization key, with the view's own text as the fallback. It also
 * decides whether reporting is enabled from the settings history and status.
 */
package com.torrodex.coach.articles.feedback;

import com.torrodex.coach.articles.bugreport.BaseReportPresenter;
import com.torrodex.coach.articles.bugreport.ReportView;
import com.torrodex.coach.articles.core.Localization;
import com.torrodex.coach.articles.instabug.report.ReproStepsMode;
import com.torrodex.coach.articles.settings.SettingsFacade;
import com.torrodex.coach.articles.instabug.LocalizedText;

public class FeedbackPresenter extends BaseReportPresenter {

    FeedbackPresenter(ReportView view) {
        super(view);
    }

    @Override
    protected String getReportType() {
        return "feedback";
    }

    @Override
    public String getReportTitle() {
        // With no view reference, or one that yields null, an empty string is passed as the
        // fallback text.
        final ReportView view = viewRef != null ? (ReportView) viewRef.get() : null;
        return LocalizedText.resolve(Localization.Key2.REPORT_FEEDBACK,
                view != null ? view.v() : ""
        );
    }

    @Override
    public boolean isReportingEnabled() {
        // True when the history has any entry or the status is anything but DISABLED; false only
        // for empty history with DISABLED status.
        return !SettingsFacade.getInstance().getHistory().isEmpty()
                || SettingsFacade.getInstance().getStatus() != ReproStepsMode.DISABLED;
    }

    @Override
    public String getCommentHint() {
        final ReportView view = viewRef != null ? (ReportView) viewRef.get() : null;
        return LocalizedText.resolve(Localization.Key2.COMMENT_FIELD_HINT_FOR_FEEDBACK,
                view != null ? view.j() : ""
        );
    }
}
