/*
 * Binds a review answer block whose LinearLayout root also serves as answerLayout, together with
 * person, text and title labels. Only bind is provided, so the caller passes an inflated view.
 * bind checks the three labels in order and throws a NullPointerException naming the first absent
 * id.
 */
package com.torrodex.coach.articles.bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrodex.coach.presentation.common.view.DCTextView;
import com.geonaute.geonaute.R;

public final class OpinionReviewAnswerBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Refers to the same object as rootView, since bind assigns the cast root to both.
     */
    public final LinearLayout answerLayout;

    public final DCTextView answerPerson;

    public final TextView answerText;

    public final DCTextView answerTitle;

    private OpinionReviewAnswerBinding(LinearLayout rootView,
            LinearLayout answerLayout, DCTextView answerPerson,
            TextView answerText, DCTextView answerTitle) {
        this.rootView = rootView;
        this.answerLayout = answerLayout;
        this.answerPerson = answerPerson;
        this.answerText = answerText;
        this.answerTitle = answerTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static OpinionReviewAnswerBinding bind(View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            // The root is cast before any id is checked. A root that is not a LinearLayout
            // therefore throws a ClassCastException at once, before any missing child could be
            // reported.
            LinearLayout answerLayout = (LinearLayout) rootView;

            // The person label is searched first, then the text, then the title. When several are
            // absent, only the first in that order appears in the message.
            id = R.id.opinion_review_answer_person;
            DCTextView answerPerson = (DCTextView) ViewBindings.findChildViewById(rootView, id);
            if (answerPerson == null) {
                break missingId;
            }

            id = R.id.opinion_review_answer_text;
            TextView answerText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (answerText == null) {
                break missingId;
            }

            id = R.id.opinion_review_answer_title;
            DCTextView answerTitle = (DCTextView) ViewBindings.findChildViewById(rootView, id);
            if (answerTitle == null) {
                break missingId;
            }

            // Passes the root twice, once as rootView and once as answerLayout, so getRoot and
            // answerLayout stay identical.
            return new OpinionReviewAnswerBinding((LinearLayout) rootView, answerLayout, answerPerson,
                    answerText, answerTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
