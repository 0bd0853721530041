/*
 * Inflates a review header widget and holds its link text, its resource title text and a rating
 * view of stars under a LinearLayout root. The binding is made only by bind, reached directly or
 * through inflate, and only when all three children are found by id; the first missing one ends in
 * a NullPointerException carrying its resource name.
 */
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
import com.torrodex.coach.presentation.common.view.rating.RatingView;
import com.geonaute.geonaute.R;

public final class ReviewHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView link;

  @NonNull
  public final TextView resourceTitle;

  @NonNull
  public final RatingView stars;

  private ReviewHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView link,
      @NonNull TextView resourceTitle, @NonNull RatingView stars) {
    this.rootView = rootView;
    this.link = link;
    this.resourceTitle = resourceTitle;
    this.stars = stars;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply layout parameters without attaching;
    // attaching happens next only when asked, and then parent must not be null.
    View root = inflater.inflate(R.layout.widget_review_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookup order is link, title, stars, which decides which id is reported when more than one is
    // absent.
    missingId: {
      id = R.id.link;
      TextView link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      id = R.id.resource_title;
      TextView resourceTitle = ViewBindings.findChildViewById(rootView, id);
      if (resourceTitle == null) {
        break missingId;
      }

      id = R.id.stars;
      RatingView stars = ViewBindings.findChildViewById(rootView, id);
      if (stars == null) {
        break missingId;
      }

      return new ReviewHeaderBinding((LinearLayout) rootView, link, resourceTitle, stars);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
