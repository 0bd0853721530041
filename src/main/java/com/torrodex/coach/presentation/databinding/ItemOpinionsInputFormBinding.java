/*
 * Binds the item_opinions_input_form layout to typed references, including two nested bindings for
 * the review answer and review comment sub-layouts. inflate creates the tree from the layout and
 * passes its root to bind. bind finds each required view by id in a fixed order, hands the two
 * nested sub-trees to the bind methods of their own binding classes, and throws on the first
 * absent view. The resulting object exposes the denied frame, the preview frame with its edit and
 * delete controls, a separator and the review form as final fields.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.common.view.DCReviewFormView;
import com.torrodex.coach.presentation.common.view.DCTextView;

public final class ItemOpinionsInputFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from the view with id item_opinion_review_answer, so its own fields refer only to views
   * inside that sub-tree.
   */
  @NonNull
  public final ItemOpinionReviewAnswerBinding itemOpinionReviewAnswer;

  /**
   * Built by ItemOpinionReviewCommentBinding.bind on the view found under
   * item_opinion_review_comment. That view must itself be a ConstraintLayout holding the date,
   * progress, rating, text and title children.
   */
  @NonNull
  public final ItemOpinionReviewCommentBinding itemOpinionReviewComment;

  @NonNull
  public final TextView itemOpinionsDeniedDescription;

  @NonNull
  public final TextView itemOpinionsDeniedTitle;

  @NonNull
  public final LinearLayout itemOpinionsFrameDenied;

  @NonNull
  public final LinearLayout itemOpinionsFramePreview;

  @NonNull
  public final LinearLayout itemOpinionsPreviewButtonsFrame;

  @NonNull
  public final TextView itemOpinionsPreviewDelete;

  @NonNull
  public final TextView itemOpinionsPreviewEdit;

  @NonNull
  public final DCTextView itemOpinionsPreviewInputTitle;

  @NonNull
  public final View itemOpinionsSeparator;

  @NonNull
  public final DCReviewFormView reviewForm;

  private ItemOpinionsInputFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemOpinionReviewAnswerBinding itemOpinionReviewAnswer,
      @NonNull ItemOpinionReviewCommentBinding itemOpinionReviewComment,
      @NonNull TextView itemOpinionsDeniedDescription,
      @NonNull TextView itemOpinionsDeniedTitle,
      @NonNull LinearLayout itemOpinionsFrameDenied,
      @NonNull LinearLayout itemOpinionsFramePreview,
      @NonNull LinearLayout itemOpinionsPreviewButtonsFrame,
      @NonNull TextView itemOpinionsPreviewDelete,
      @NonNull TextView itemOpinionsPreviewEdit,
      @NonNull DCTextView itemOpinionsPreviewInputTitle, @NonNull View itemOpinionsSeparator,
      @NonNull DCReviewFormView reviewForm) {
    this.rootView = rootView;
    this.itemOpinionReviewAnswer = itemOpinionReviewAnswer;
    this.itemOpinionReviewComment = itemOpinionReviewComment;
    this.itemOpinionsDeniedDescription = itemOpinionsDeniedDescription;
    this.itemOpinionsDeniedTitle = itemOpinionsDeniedTitle;
    this.itemOpinionsFrameDenied = itemOpinionsFrameDenied;
    this.itemOpinionsFramePreview = itemOpinionsFramePreview;
    this.itemOpinionsPreviewButtonsFrame = itemOpinionsPreviewButtonsFrame;
    this.itemOpinionsPreviewDelete = itemOpinionsPreviewDelete;
    this.itemOpinionsPreviewEdit = itemOpinionsPreviewEdit;
    this.itemOpinionsPreviewInputTitle = itemOpinionsPreviewInputTitle;
    this.itemOpinionsSeparator = itemOpinionsSeparator;
    this.reviewForm = reviewForm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOpinionsInputFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so attachToParent is false and the root is not added to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOpinionsInputFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root by hand only when asked. In that case parent must be
    // non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.item_opinions_input_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOpinionsInputFormBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so a missing view is reported by its resource name.
    int id;
    // Each failed check jumps straight to the error path below with id still naming the view that
    // was not found.
    missingId: {
      id = R.id.item_opinion_review_answer;
      View itemOpinionReviewAnswer = rootView.findViewById(id);
      if (itemOpinionReviewAnswer == null) {
        break missingId;
      }
      // Delegates to the nested class. If the answer sub-tree is incomplete, that class throws its
      // own NullPointerException naming the inner view, and the exception propagates out of this
      // method as is.
      ItemOpinionReviewAnswerBinding binditemOpinionReviewAnswer = ItemOpinionReviewAnswerBinding.bind(itemOpinionReviewAnswer);

      id = R.id.item_opinion_review_comment;
      View itemOpinionReviewComment = rootView.findViewById(id);
      if (itemOpinionReviewComment == null) {
        break missingId;
      }
      // The nested bind runs before the outer lookups that follow it. So if the comment sub-tree
      // lacks opinion_review_title, the exception names that inner id, even when outer views such
      // as item_opinions_separator are also absent.
      ItemOpinionReviewCommentBinding binditemOpinionReviewComment = ItemOpinionReviewCommentBinding.bind(itemOpinionReviewComment);

      id = R.id.item_opinions_denied_description;
      TextView itemOpinionsDeniedDescription = rootView.findViewById(id);
      if (itemOpinionsDeniedDescription == null) {
        break missingId;
      }

      id = R.id.item_opinions_denied_title;
      TextView itemOpinionsDeniedTitle = rootView.findViewById(id);
      if (itemOpinionsDeniedTitle == null) {
        break missingId;
      }

      id = R.id.item_opinions_frame_denied;
      LinearLayout itemOpinionsFrameDenied = rootView.findViewById(id);
      if (itemOpinionsFrameDenied == null) {
        break missingId;
      }

      id = R.id.item_opinions_frame_preview;
      LinearLayout itemOpinionsFramePreview = rootView.findViewById(id);
      if (itemOpinionsFramePreview == null) {
        break missingId;
      }

      id = R.id.item_opinions_preview_buttons_frame;
      LinearLayout itemOpinionsPreviewButtonsFrame = rootView.findViewById(id);
      if (itemOpinionsPreviewButtonsFrame == null) {
        break missingId;
      }

      id = R.id.item_opinions_preview_delete;
      TextView itemOpinionsPreviewDelete = rootView.findViewById(id);
      if (itemOpinionsPreviewDelete == null) {
        break missingId;
      }

      id = R.id.item_opinions_preview_edit;
      TextView itemOpinionsPreviewEdit = rootView.findViewById(id);
      if (itemOpinionsPreviewEdit == null) {
        break missingId;
      }

      id = R.id.item_opinions_preview_input_title;
      DCTextView itemOpinionsPreviewInputTitle = rootView.findViewById(id);
      if (itemOpinionsPreviewInputTitle == null) {
        break missingId;
      }

      id = R.id.item_opinions_separator;
      View itemOpinionsSeparator = rootView.findViewById(id);
      if (itemOpinionsSeparator == null) {
        break missingId;
      }

      id = R.id.review_form;
      DCReviewFormView reviewForm = rootView.findViewById(id);
      if (reviewForm == null) {
        break missingId;
      }

      // The root is cast only after all twelve lookups have succeeded. A root that is not a
      // ConstraintLayout therefore fails here with ClassCastException rather than with the
      // missing-view message.
      return new ItemOpinionsInputFormBinding((ConstraintLayout) rootView, binditemOpinionReviewAnswer,
          binditemOpinionReviewComment, itemOpinionsDeniedDescription, itemOpinionsDeniedTitle,
          itemOpinionsFrameDenied, itemOpinionsFramePreview, itemOpinionsPreviewButtonsFrame,
          itemOpinionsPreviewDelete, itemOpinionsPreviewEdit, itemOpinionsPreviewInputTitle,
          itemOpinionsSeparator, reviewForm);
    }
    // For example, if every view up to item_opinions_preview_edit is present but
    // item_opinions_preview_input_title is missing, id holds that view's id here and the message
    // ends in id/item_opinions_preview_input_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
