/*
 * Wraps the inflated widget_review_header layout, holding a link text, a resource title text and a
 * star rating view under a LinearLayout root. inflate creates the layout and passes its root to
 * bind, which looks up the three children by id and throws on the first one missing.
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
import com.torrodex.coach.presentation.common.view.rating.RatingView;

public final class WidgetReviewHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView link;

  @NonNull
  public final TextView resourceTitle;

  @NonNull
  public final RatingView stars;

  private WidgetReviewHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView link,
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
  public static WidgetReviewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetReviewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached, so parent supplies layout parameters while the
    // returned view is the layout's own root.
    View root = inflater.inflate(R.layout.widget_review_header, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetReviewHeaderBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.link;
      TextView link = rootView.findViewById(id);
      if (link == null) {
        break missingId;
      }

      id = R.id.resource_title;
      TextView resourceTitle = rootView.findViewById(id);
      if (resourceTitle == null) {
        break missingId;
      }

      id = R.id.stars;
      RatingView stars = rootView.findViewById(id);
      if (stars == null) {
        break missingId;
      }

      // Reached only when link, resourceTitle and stars were all found; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new WidgetReviewHeaderBinding((LinearLayout) rootView, link, resourceTitle, stars);
    }
    // For example, a layout lacking stars breaks on the third lookup and the message names that
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
