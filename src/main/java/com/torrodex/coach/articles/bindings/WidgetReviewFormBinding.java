package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrodex.coach.presentation.common.view.DCTextView;
import com.torrodex.coach.presentation.common.view.multilineinput.MultilineInputWidget;
import com.torrodex.coach.presentation.common.view.rating.RatingView;
import com.geonaute.geonaute.R;

public final class WidgetReviewFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MultilineInputWidget multilineInput;

  @NonNull
  public final RatingView ratingView;

  @NonNull
  public final DCTextView title;

  private WidgetReviewFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull MultilineInputWidget multilineInput, @NonNull RatingView ratingView,
      @NonNull DCTextView title) {
    this.rootView = rootView;
    this.multilineInput = multilineInput;
    this.ratingView = ratingView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetReviewFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.widget_review_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetReviewFormBinding bind(@NonNull View rootView) {
    // Resolves each required child view; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.review_multiline;
      MultilineInputWidget multilineInput = ViewBindings.findChildViewById(rootView, id);
      if (multilineInput == null) {
        break missingId;
      }

      // The rating view sits at review_stars here, while the review widget binding uses
      // review_rating, so the two layouts name it differently.
      id = R.id.review_stars;
      RatingView ratingView = ViewBindings.findChildViewById(rootView, id);
      if (ratingView == null) {
        break missingId;
      }

      // Shares the review_title id with the review widget binding, and in both the view must be a
      // DCTextView.
      id = R.id.review_title;
      DCTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only with all three children found; the root cast then requires a
      // ConstraintLayout.
      return new WidgetReviewFormBinding((ConstraintLayout) rootView, multilineInput, ratingView,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
