/*
 * Wraps the item_opinion_review_comment layout in typed references to its child views. inflate
 * builds the view tree from the layout and passes its root to bind. bind looks up each required
 * child by id and fails at the first one it cannot find. The private constructor sets every field
 * once, so callers read the fields directly instead of searching the tree.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.common.view.rating.RatingView;

public final class ItemOpinionReviewCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView opinionReviewDate;

  /**
   * Refers to the same object as rootView and getRoot(), because bind takes it from the root
   * itself rather than from an id lookup.
   */
  @NonNull
  public final ConstraintLayout opinionReviewFrame;

  @NonNull
  public final ProgressBar opinionReviewProgress;

  @NonNull
  public final RatingView opinionReviewRating;

  @NonNull
  public final TextView opinionReviewText;

  @NonNull
  public final TextView opinionReviewTitle;

  private ItemOpinionReviewCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView opinionReviewDate, @NonNull ConstraintLayout opinionReviewFrame,
      @NonNull ProgressBar opinionReviewProgress, @NonNull RatingView opinionReviewRating,
      @NonNull TextView opinionReviewText, @NonNull TextView opinionReviewTitle) {
    this.rootView = rootView;
    this.opinionReviewDate = opinionReviewDate;
    this.opinionReviewFrame = opinionReviewFrame;
    this.opinionReviewProgress = opinionReviewProgress;
    this.opinionReviewRating = opinionReviewRating;
    this.opinionReviewText = opinionReviewText;
    this.opinionReviewTitle = opinionReviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOpinionReviewCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout parameters are not resolved against any container
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOpinionReviewCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the root afterwards. The parent is still
    // passed so the root gets layout parameters for that container. When attachToParent is true,
    // parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.item_opinion_review_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOpinionReviewCommentBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so a missing view is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block with id still holding that view's id. For example,
    // if the date is found but opinion_review_progress is not, the exception names the progress
    // id, and the rating, text and title lookups never run.
    missingId: {
      id = R.id.opinion_review_date;
      TextView opinionReviewDate = rootView.findViewById(id);
      if (opinionReviewDate == null) {
        break missingId;
      }

      // The frame has no id lookup because it is the root. bind therefore needs a ConstraintLayout
      // root, or this cast throws ClassCastException once the date check has passed.
      ConstraintLayout opinionReviewFrame = (ConstraintLayout) rootView;

      id = R.id.opinion_review_progress;
      ProgressBar opinionReviewProgress = rootView.findViewById(id);
      if (opinionReviewProgress == null) {
        break missingId;
      }

      id = R.id.opinion_review_rating;
      RatingView opinionReviewRating = rootView.findViewById(id);
      if (opinionReviewRating == null) {
        break missingId;
      }

      id = R.id.opinion_review_text;
      TextView opinionReviewText = rootView.findViewById(id);
      if (opinionReviewText == null) {
        break missingId;
      }

      id = R.id.opinion_review_title;
      TextView opinionReviewTitle = rootView.findViewById(id);
      if (opinionReviewTitle == null) {
        break missingId;
      }

      return new ItemOpinionReviewCommentBinding((ConstraintLayout) rootView, opinionReviewDate,
          opinionReviewFrame, opinionReviewProgress, opinionReviewRating, opinionReviewText,
          opinionReviewTitle);
    }
    // getResourceName returns the package:type/entry form, so the message ends in something like
    // id/opinion_review_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
