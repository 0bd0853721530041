/*
 * Wraps the inflated widget_review_form layout, holding its multiline input widget, its star
 * rating view and its title on a ConstraintLayout root. Both inflate variants inflate the layout
 * and end in bind, which looks up the three children by id in order. The first child that cannot
 * be found stops binding with an exception naming its resource.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.common.view.DCTextView;
import com.torrodex.coach.presentation.common.view.multiline_input.MultilineInputWidget;
import com.torrodex.coach.presentation.common.view.rating.RatingView;

public final class WidgetReviewFormBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to that type before building the holder.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MultilineInputWidget reviewMultiline;

  @NonNull
  public final RatingView reviewStars;

  @NonNull
  public final DCTextView reviewTitle;

  private WidgetReviewFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull MultilineInputWidget reviewMultiline, @NonNull RatingView reviewStars,
      @NonNull DCTextView reviewTitle) {
    this.rootView = rootView;
    this.reviewMultiline = reviewMultiline;
    this.reviewStars = reviewStars;
    this.reviewTitle = reviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetReviewFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetReviewFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching gives the root parent-derived layout parameters
    // and returns the root itself for bind.
    View root = inflater.inflate(R.layout.widget_review_form, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetReviewFormBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the code after the labeled block knows which id failed.
    int id;
    missingId: {
      id = R.id.review_multiline;
      MultilineInputWidget reviewMultiline = rootView.findViewById(id);
      if (reviewMultiline == null) {
        break missingId;
      }

      id = R.id.review_stars;
      RatingView reviewStars = rootView.findViewById(id);
      if (reviewStars == null) {
        break missingId;
      }

      id = R.id.review_title;
      DCTextView reviewTitle = rootView.findViewById(id);
      if (reviewTitle == null) {
        break missingId;
      }

      // Runs only when every lookup succeeded; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new WidgetReviewFormBinding((ConstraintLayout) rootView, reviewMultiline, reviewStars,
          reviewTitle);
    }
    // For example, without review_stars the second lookup breaks out and the message names that
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
