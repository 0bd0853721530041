/*
 * Presenter for the bug-report variant of the reporting screen. It tags reports with the type
 * "bug" and builds the title and the comment hint by passing a placeholder key and the view's own
 * default text to a0.b. It also answers i() from the uo0.b settings.
 */
package com.torrodex.coach.articles.bugreport5;

import android.annotation.SuppressLint;

import com.instabug.library.InstabugCustomTextPlaceHolder;
import com.torrodex.coach.articles.cp0.l;
import com.torrodex.coach.articles.cp0.n;
import com.torrodex.coach.articles.instabug.a0;

class BugReportPresenter extends l {

    BugReportPresenter(n view) {
        super(view);
    }

    @Override
    protected String b0() {
        return "bug";
    }

    @Override
    @SuppressLint("ERADICATE_INCONSISTENT_SUBCLASS_RETURN_ANNOTATION")
    public String h() {
        // When a_6 is null or yields no view, an empty string is passed to a0.b as the fallback
        // text.
        n view = a_6 != null ? (n) a_6.get() : null;
        return a0.b(InstabugCustomTextPlaceHolder.Key.REPORT_BUG, view != null ? view.v() : "");
    }

    @Override
    @SuppressLint("ERADICATE_INCONSISTENT_SUBCLASS_RETURN_ANNOTATION")
    public String a() {
        n view = a_6 != null ? (n) a_6.get() : null;
        return a0.b(InstabugCustomTextPlaceHolder.Key.COMMENT_FIELD_HINT_FOR_BUG_REPORT, view != null ? view.j() : "");
    }

    @Override
    public boolean i() {
        // This is true when uo0.b's k() collection is non-empty or its i() value is anything other
        // than DISABLED. It is false only when both fail.
        return !com.torrodex.coach.articles.uo0.b.n().k().isEmpty() ||
            com.torrodex.coach.articles.uo0.b.n().i() != com.torrodex.coach.articles.mo0.a.DISABLED;
    }
}
