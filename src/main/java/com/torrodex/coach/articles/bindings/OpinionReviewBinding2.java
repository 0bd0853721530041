/*
 * Exposes the views of a review item from a tree the caller already built: a date, title, text, a
 * RatingView and a progress bar, plus the ConstraintLayout root under two names. bind resolves the
 * five children below the root in a fixed order and returns the binding only when all are present;
 * otherwise it turns the first missing id into its resource name and throws NullPointerException.
 * Only bind is offered, so the caller owns inflation.
 */
package com.torrodex.coach.articles.bindings;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrodex.coach.presentation.common.view.rating.RatingView;
import com.geonaute.geonaute.R;

public final class OpinionReviewBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root; set by cast in bind, not found by id.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView opinionReviewDate;

  @NonNull
  public final ProgressBar opinionReviewProgress;

  @NonNull
  public final RatingView opinionReviewRating;

  @NonNull
  public final TextView opinionReviewText;

  @NonNull
  public final TextView opinionReviewTitle;

  /**
   * Parameter order puts opinionReviewDate before contentLayout, the reverse of the field order;
   * the call in bind follows this order, so both must change together.
   */
  private OpinionReviewBinding2(@NonNull ConstraintLayout rootView,
      @NonNull TextView opinionReviewDate, @NonNull ConstraintLayout contentLayout,
      @NonNull ProgressBar opinionReviewProgress, @NonNull RatingView opinionReviewRating,
      @NonNull TextView opinionReviewText, @NonNull TextView opinionReviewTitle) {
    this.rootView = rootView;
    this.opinionReviewDate = opinionReviewDate;
    this.contentLayout = contentLayout;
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
  public static OpinionReviewBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.opinion_review_date;
      TextView opinionReviewDate = ViewBindings.findChildViewById(rootView, id);
      if (opinionReviewDate == null) {
        break missingId;
      }

      // Cast, not lookup, because findChildViewById searches only below the root, never the root
      // itself. A root that is not a ConstraintLayout throws ClassCastException here, after the
      // date lookup has already passed.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.opinion_review_progress;
      ProgressBar opinionReviewProgress = ViewBindings.findChildViewById(rootView, id);
      if (opinionReviewProgress == null) {
        break missingId;
      }

      id = R.id.opinion_review_rating;
      RatingView opinionReviewRating = ViewBindings.findChildViewById(rootView, id);
      if (opinionReviewRating == null) {
        break missingId;
      }

      id = R.id.opinion_review_text;
      TextView opinionReviewText = ViewBindings.findChildViewById(rootView, id);
      if (opinionReviewText == null) {
        break missingId;
      }

      id = R.id.opinion_review_title;
      TextView opinionReviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (opinionReviewTitle == null) {
        break missingId;
      }

      return new OpinionReviewBinding2((ConstraintLayout) rootView, opinionReviewDate, contentLayout,
          opinionReviewProgress, opinionReviewRating, opinionReviewText, opinionReviewTitle);
    }
    // With the date present but opinion_review_rating absent, id still holds the rating id when
    // the break fires, so the message names it rather than any later view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
