/*
 * Feedback variant of the base reporting fragment, supplying its own presenter, accessibility
 * strings and localized header and hint. newInstance stores the message under bug_message in the
 * arguments bundle, which Android keeps when the fragment is recreated.
 */
package com.torrodex.coach.articles.feedback;

import android.os.Bundle;

import com.torrodex.coach.articles.bugreport.ReportPresenter;
import com.instabug.bug.R;
import com.instabug.bug.view.reporting.x;

public class FeedbackFragment extends x {

    /**
     * A fixed string, not taken from this class's name.
     */
    public static final String TAG = "com.torrodex.coach.articles.fp0.a";

    public static FeedbackFragment newInstance(final String bugMessage) {
        final FeedbackFragment feedbackFragment = new FeedbackFragment();
        final Bundle args = new Bundle();
        args.putString("bug_message", bugMessage);
        feedbackFragment.setArguments(args);
        return feedbackFragment;
    }

    @Override
    protected ReportPresenter S7() {
        // Creates a new presenter with this fragment as its view on every call.
        return new FeedbackPresenter(this);
    }

    @Override
    protected int W7() {
        return R.string.ibg_core_ic_close_suggest_improvement_content_description;
    }

    @Override
    protected int Y7() {
        return R.string.ibg_suggestion_send_content_description;
    }

    @Override
    public String j() {
        // FeedbackPresenter.getCommentHint passes this text as the fallback for its localized
        // hint, and the header below as the fallback for the title.
        return n(R.string.IBGSuggestImprovementHint);
    }

    @Override
    public String v() {
        return n(R.string.instabug_str_feedback_header);
    }
}
