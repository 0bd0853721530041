/*
 * Binds the item_opinion_review layout, which nests an answer block and a comment block beside a
 * pointer image under a LinearLayout root. bind finds each nested block's root view by id and
 * hands it to that block's own bind, so the returned binding carries child bindings rather than
 * raw views. Lookups stop at the first missing id, which is then reported by name.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class ItemOpinionReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ItemOpinionReviewAnswerBinding itemOpinionReviewAnswer;

  @NonNull
  public final ItemOpinionReviewCommentBinding itemOpinionReviewComment;

  @NonNull
  public final ImageView opinionReviewPointerImage;

  private ItemOpinionReviewBinding(@NonNull LinearLayout rootView,
      @NonNull ItemOpinionReviewAnswerBinding itemOpinionReviewAnswer,
      @NonNull ItemOpinionReviewCommentBinding itemOpinionReviewComment,
      @NonNull ImageView opinionReviewPointerImage) {
    this.rootView = rootView;
    this.itemOpinionReviewAnswer = itemOpinionReviewAnswer;
    this.itemOpinionReviewComment = itemOpinionReviewComment;
    this.opinionReviewPointerImage = opinionReviewPointerImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOpinionReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOpinionReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_opinion_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOpinionReviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_opinion_review_answer;
      View itemOpinionReviewAnswer = rootView.findViewById(id);
      if (itemOpinionReviewAnswer == null) {
        break missingId;
      }
      // The nested bind checks the answer block's own children; if one is missing it throws from
      // there with that child's id, before this method reaches the comment or pointer lookups.
      ItemOpinionReviewAnswerBinding binding_itemOpinionReviewAnswer = ItemOpinionReviewAnswerBinding.bind(itemOpinionReviewAnswer);

      id = R.id.item_opinion_review_comment;
      View itemOpinionReviewComment = rootView.findViewById(id);
      if (itemOpinionReviewComment == null) {
        break missingId;
      }
      // The comment block is bound by its own binding class on the view found above, in the same
      // way as the answer block.
      ItemOpinionReviewCommentBinding binding_itemOpinionReviewComment = ItemOpinionReviewCommentBinding.bind(itemOpinionReviewComment);

      id = R.id.opinion_review_pointer_image;
      ImageView opinionReviewPointerImage = rootView.findViewById(id);
      if (opinionReviewPointerImage == null) {
        break missingId;
      }

      // The pointer image is the only direct view field; the two blocks are stored as bindings,
      // reached through their own fields and getRoot.
      return new ItemOpinionReviewBinding((LinearLayout) rootView, binding_itemOpinionReviewAnswer,
          binding_itemOpinionReviewComment, opinionReviewPointerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
