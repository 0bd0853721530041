package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrodex.coach.presentation.common.view.DCTextView;
import com.torrodex.coach.presentation.common.view.rating.RatingView;
import com.geonaute.geonaute.R;

public final class WidgetReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView. bind fills it by casting the root, not by a child
   * lookup, so it can never be reported missing.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView linkRead;

  @NonNull
  public final TextView linkWrite;

  @NonNull
  public final RatingView rating;

  @NonNull
  public final TextView ratingLabel;

  @NonNull
  public final TextView separator;

  @NonNull
  public final DCTextView title;

  private WidgetReviewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView linkRead, @NonNull TextView linkWrite, @NonNull RatingView rating,
      @NonNull TextView ratingLabel, @NonNull TextView separator, @NonNull DCTextView title) {
    this.rootView = rootView;
    this.container = container;
    this.linkRead = linkRead;
    this.linkWrite = linkWrite;
    this.rating = rating;
    this.ratingLabel = ratingLabel;
    this.separator = separator;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after a non-attaching inflate keeps bind working on the widget root
    // instead of parent, which must then be non-null.
    View root = inflater.inflate(R.layout.widget_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetReviewBinding bind(@NonNull View rootView) {
    // Resolves each required child view; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type throws a ClassCastException
      // before a missing child would be reported.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.review_link_read;
      TextView linkRead = ViewBindings.findChildViewById(rootView, id);
      if (linkRead == null) {
        break missingId;
      }

      id = R.id.review_link_write;
      TextView linkWrite = ViewBindings.findChildViewById(rootView, id);
      if (linkWrite == null) {
        break missingId;
      }

      id = R.id.review_rating;
      RatingView rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.review_rating_label;
      TextView ratingLabel = ViewBindings.findChildViewById(rootView, id);
      if (ratingLabel == null) {
        break missingId;
      }

      // separator is declared a TextView here, so the view at review_separator must be a text
      // view, not a plain View.
      id = R.id.review_separator;
      TextView separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The title is the last lookup, so it is reported missing only if every earlier child was
      // found.
      id = R.id.review_title;
      DCTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new WidgetReviewBinding((LinearLayout) rootView, container, linkRead, linkWrite,
          rating, ratingLabel, separator, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
