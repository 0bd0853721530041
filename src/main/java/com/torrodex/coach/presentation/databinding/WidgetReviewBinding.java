/*
 * Wraps the inflated widget_review layout, holding the title, both link texts, the rating view
 * with its label, the separator text and the root frame. inflate creates the layout and forwards
 * the root to bind, which is also the entry point for an existing view. bind casts the root, then
 * looks up six children in a fixed order and throws at the first one that is absent.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.common.view.DCTextView;
import com.torrodex.coach.presentation.common.view.rating.RatingView;

public final class WidgetReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the private rootView, since bind assigns the root to both.
   */
  @NonNull
  public final LinearLayout reviewFrame;

  @NonNull
  public final TextView reviewLinkRead;

  @NonNull
  public final TextView reviewLinkWrite;

  @NonNull
  public final RatingView reviewRating;

  @NonNull
  public final TextView reviewRatingLabel;

  @NonNull
  public final TextView reviewSeparator;

  @NonNull
  public final DCTextView reviewTitle;

  private WidgetReviewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout reviewFrame,
      @NonNull TextView reviewLinkRead, @NonNull TextView reviewLinkWrite,
      @NonNull RatingView reviewRating, @NonNull TextView reviewRatingLabel,
      @NonNull TextView reviewSeparator, @NonNull DCTextView reviewTitle) {
    this.rootView = rootView;
    this.reviewFrame = reviewFrame;
    this.reviewLinkRead = reviewLinkRead;
    this.reviewLinkWrite = reviewLinkWrite;
    this.reviewRating = reviewRating;
    this.reviewRatingLabel = reviewRatingLabel;
    this.reviewSeparator = reviewSeparator;
    this.reviewTitle = reviewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attached yields parent-derived layout parameters while
    // returning the layout root itself rather than parent.
    View root = inflater.inflate(R.layout.widget_review, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, as addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetReviewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the view that was not
    // found.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any missing-id check.
      LinearLayout reviewFrame = (LinearLayout) rootView;

      id = R.id.review_link_read;
      TextView reviewLinkRead = rootView.findViewById(id);
      if (reviewLinkRead == null) {
        break missingId;
      }

      id = R.id.review_link_write;
      TextView reviewLinkWrite = rootView.findViewById(id);
      if (reviewLinkWrite == null) {
        break missingId;
      }

      id = R.id.review_rating;
      // A view found under this id but of another type fails with ClassCastException at this
      // assignment rather than with the missing-id exception.
      RatingView reviewRating = rootView.findViewById(id);
      if (reviewRating == null) {
        break missingId;
      }

      id = R.id.review_rating_label;
      TextView reviewRatingLabel = rootView.findViewById(id);
      if (reviewRatingLabel == null) {
        break missingId;
      }

      id = R.id.review_separator;
      TextView reviewSeparator = rootView.findViewById(id);
      if (reviewSeparator == null) {
        break missingId;
      }

      id = R.id.review_title;
      DCTextView reviewTitle = rootView.findViewById(id);
      if (reviewTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups return non-null views; rootView and reviewFrame receive
      // the same object.
      return new WidgetReviewBinding((LinearLayout) rootView, reviewFrame, reviewLinkRead,
          reviewLinkWrite, reviewRating, reviewRatingLabel, reviewSeparator, reviewTitle);
    }
    // For example, a layout lacking review_separator passes the first four lookups, breaks on the
    // fifth, and the message names review_separator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
