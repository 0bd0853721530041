/*
 * Composes a review item from two nested bindings under a LinearLayout root: an answer part bound
 * with OpinionReviewAnswerBinding and a comment part bound with ItemOpinionReviewCommentBinding.
 * Only bind is offered, so the caller supplies an already inflated root; bind finds each part's
 * container by ID and hands it to that part's own bind.
 */
package com.torrodex.coach.articles.bindings;

import com.torrodex.coach.presentation.databinding.ItemOpinionReviewCommentBinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class OpinionReviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final OpinionReviewAnswerBinding reviewAnswer;

    @NonNull
    public final ItemOpinionReviewCommentBinding reviewComment;

    private OpinionReviewBinding(@NonNull LinearLayout rootView,
            @NonNull OpinionReviewAnswerBinding reviewAnswer,
            @NonNull ItemOpinionReviewCommentBinding reviewComment) {
        this.rootView = rootView;
        this.reviewAnswer = reviewAnswer;
        this.reviewComment = reviewComment;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OpinionReviewBinding bind(@NonNull View rootView) {
        // id holds the resource ID of the last looked-up view, for the error below.
        int id;
        missingId: {
            id = R.id.item_opinion_review_answer;
            View itemOpinionReviewAnswer = ViewBindings.findChildViewById(rootView, R.id.item_opinion_review_answer);
            if (itemOpinionReviewAnswer == null) {
                break missingId;
            }
            // The answer is bound before the comment is even looked up, so an exception from
            // OpinionReviewAnswerBinding.bind surfaces ahead of any missing-comment error.
            OpinionReviewAnswerBinding reviewAnswer = OpinionReviewAnswerBinding.bind(itemOpinionReviewAnswer);
            id = R.id.item_opinion_review_comment;
            View itemOpinionReviewComment = ViewBindings.findChildViewById(rootView,
                    R.id.item_opinion_review_comment);
            if (itemOpinionReviewComment == null) {
                break missingId;
            }
            ItemOpinionReviewCommentBinding reviewComment = ItemOpinionReviewCommentBinding.bind(itemOpinionReviewComment);
            // The root cast happens last; a root other than a LinearLayout throws
            // ClassCastException after both nested bindings were built.
            return new OpinionReviewBinding((LinearLayout) rootView, reviewAnswer, reviewComment);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
