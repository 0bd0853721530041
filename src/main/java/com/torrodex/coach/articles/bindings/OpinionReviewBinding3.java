/*
 * Binds an opinion review item rooted in a ConstraintLayout: two included layouts with their own
 * nested bindings, the denied and preview frames with their texts, edit and delete views, a
 * separator and a review form view. There is no inflate here, so callers pass an already inflated
 * view to bind. bind walks twelve ids in a fixed order, wrapping each include through its own
 * binding as soon as it is found, and throws naming the first id it cannot resolve.
 */
package com.torrodex.coach.articles.bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrodex.coach.presentation.common.view.DCReviewFormView;
import com.torrodex.coach.presentation.common.view.DCTextView;
import com.geonaute.geonaute.R;

public final class OpinionReviewBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the answer include; its own children are resolved by
   * OpinionReviewAnswerBinding.bind, not here.
   */
  @NonNull
  public final OpinionReviewAnswerBinding reviewAnswer;

  /**
   * Nested binding built from the comment include.
   */
  @NonNull
  public final OpinionReviewBinding2 reviewComment;

  @NonNull
  public final AppCompatTextView deniedDescription;

  @NonNull
  public final AppCompatTextView deniedTitle;

  @NonNull
  public final LinearLayout frameDenied;

  @NonNull
  public final LinearLayout framePreview;

  @NonNull
  public final LinearLayout previewButtonsFrame;

  @NonNull
  public final AppCompatTextView previewDelete;

  @NonNull
  public final AppCompatTextView previewEdit;

  @NonNull
  public final DCTextView previewInputTitle;

  /**
   * Kept as a plain View, so any widget type with the separator id is accepted.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final DCReviewFormView reviewForm;

  /**
   * Private; bind is the only caller and supplies a value for each of the thirteen parameters.
   */
  private OpinionReviewBinding3(@NonNull ConstraintLayout rootView,
      @NonNull OpinionReviewAnswerBinding reviewAnswer,
      @NonNull OpinionReviewBinding2 reviewComment,
      @NonNull AppCompatTextView deniedDescription, @NonNull AppCompatTextView deniedTitle,
      @NonNull LinearLayout frameDenied, @NonNull LinearLayout framePreview,
      @NonNull LinearLayout previewButtonsFrame, @NonNull AppCompatTextView previewDelete,
      @NonNull AppCompatTextView previewEdit, @NonNull DCTextView previewInputTitle,
      @NonNull View separator, @NonNull DCReviewFormView reviewForm) {
    this.rootView = rootView;
    this.reviewAnswer = reviewAnswer;
    this.reviewComment = reviewComment;
    this.deniedDescription = deniedDescription;
    this.deniedTitle = deniedTitle;
    this.frameDenied = frameDenied;
    this.framePreview = framePreview;
    this.previewButtonsFrame = previewButtonsFrame;
    this.previewDelete = previewDelete;
    this.previewEdit = previewEdit;
    this.previewInputTitle = previewInputTitle;
    this.separator = separator;
    this.reviewForm = reviewForm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpinionReviewBinding3 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_opinion_review_answer;
      // Includes are located as plain Views and then bound. The nested bind runs before the later
      // lookups, so an error inside the answer layout surfaces before any of the fields below are
      // checked.
      View itemOpinionReviewAnswer = ViewBindings.findChildViewById(rootView, id);
      if (itemOpinionReviewAnswer == null) {
        break missingId;
      }
      OpinionReviewAnswerBinding binditemOpinionReviewAnswer = OpinionReviewAnswerBinding.bind(itemOpinionReviewAnswer);

      id = R.id.item_opinion_review_comment;
      View itemOpinionReviewComment = ViewBindings.findChildViewById(rootView, id);
      if (itemOpinionReviewComment == null) {
        break missingId;
      }
      OpinionReviewBinding2 binditemOpinionReviewComment = OpinionReviewBinding2.bind(itemOpinionReviewComment);

      // From here on, each lookup casts straight to the field's type, so a mismatched widget class
      // raises ClassCastException rather than the missing-view message.
      id = R.id.item_opinions_denied_description;
      AppCompatTextView deniedDescription = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (deniedDescription == null) {
        break missingId;
      }

      id = R.id.item_opinions_denied_title;
      AppCompatTextView deniedTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (deniedTitle == null) {
        break missingId;
      }

      id = R.id.item_opinions_frame_denied;
      LinearLayout frameDenied = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameDenied == null) {
        break missingId;
      }

      id = R.id.item_opinions_frame_preview;
      LinearLayout framePreview = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (framePreview == null) {
        break missingId;
      }

      id = R.id.item_opinions_preview_buttons_frame;
      LinearLayout previewButtonsFrame = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (previewButtonsFrame == null) {
        break missingId;
      }

      id = R.id.item_opinions_preview_delete;
      AppCompatTextView previewDelete = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (previewDelete == null) {
        break missingId;
      }

      id = R.id.item_opinions_preview_edit;
      AppCompatTextView previewEdit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (previewEdit == null) {
        break missingId;
      }

      id = R.id.item_opinions_preview_input_title;
      DCTextView previewInputTitle = (DCTextView) ViewBindings.findChildViewById(rootView, id);
      if (previewInputTitle == null) {
        break missingId;
      }

      id = R.id.item_opinions_separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // review_form is checked last, so it decides the message only when every other view was
      // found; then id is R.id.review_form and the exception names it.
      id = R.id.review_form;
      DCReviewFormView reviewForm = (DCReviewFormView) ViewBindings.findChildViewById(rootView, id);
      if (reviewForm == null) {
        break missingId;
      }

      return new OpinionReviewBinding3((ConstraintLayout) rootView, binditemOpinionReviewAnswer,
          binditemOpinionReviewComment, deniedDescription, deniedTitle, frameDenied, framePreview,
          previewButtonsFrame, previewDelete, previewEdit, previewInputTitle, separator,
          reviewForm);
    }
    // Only reached via a break, never after the return above, so id here is always the id whose
    // lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
