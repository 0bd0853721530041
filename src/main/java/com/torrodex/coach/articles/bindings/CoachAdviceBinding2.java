/*
 * Wraps an already inflated view tree whose root is a LinearLayout and exposes its title text,
 * coach quote view and coach view as typed fields. Only bind creates instances: it finds each
 * child under the root by id, throws a NullPointerException naming the first id not found, and
 * reuses the root itself as contentLayout.
 */
package com.torrodex.coach.articles.bindings;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class CoachAdviceBinding2 implements ViewBinding {
    private final android.widget.LinearLayout root;

    public final android.widget.TextView adviceTitle;

    /**
     * Typed as the app's own quote view class; if the view at that id is of another class, the
     * cast in bind throws ClassCastException instead of the missing-view error.
     */
    public final com.torrodex.coach.presentation.common.view.coach.DCCoachQuoteTextView coachQuote;

    public final com.torrodex.coach.presentation.common.view.coach.DCCoachView coachView;

    /**
     * Same object as the root; bind fills it by casting rootView, not by an id lookup.
     */
    public final android.widget.LinearLayout contentLayout;

    private CoachAdviceBinding2(android.widget.LinearLayout root, android.widget.TextView adviceTitle,
            com.torrodex.coach.presentation.common.view.coach.DCCoachQuoteTextView coachQuote,
            com.torrodex.coach.presentation.common.view.coach.DCCoachView coachView,
            android.widget.LinearLayout contentLayout) {
        this.root = root;
        this.adviceTitle = adviceTitle;
        this.coachQuote = coachQuote;
        this.coachView = coachView;
        this.contentLayout = contentLayout;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return root;
    }

    public static CoachAdviceBinding2 bind(android.view.View rootView) {
        int id;

        id = R.id.adviceTitle;
        android.widget.TextView adviceTitle = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
        if (adviceTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.coach_quote;
        com.torrodex.coach.presentation.common.view.coach.DCCoachQuoteTextView coachQuote = (com.torrodex.coach.presentation.common.view.coach.DCCoachQuoteTextView) ViewBindings.findChildViewById(rootView, id);
        if (coachQuote == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.coach_view;
        com.torrodex.coach.presentation.common.view.coach.DCCoachView coachView = (com.torrodex.coach.presentation.common.view.coach.DCCoachView) ViewBindings.findChildViewById(rootView, id);
        if (coachView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // No lookup or null check here: findChildViewById searches only the root's descendants, so
        // the root is reused directly, and the cast fails if it is not a LinearLayout.
        android.widget.LinearLayout contentLayout = (android.widget.LinearLayout) rootView;

        return new CoachAdviceBinding2((android.widget.LinearLayout) rootView, adviceTitle, coachQuote, coachView, contentLayout);
    }
}
