/*
 * Gives typed access to the views of the item_carousel_goal_preview layout: an arrow image, a
 * DCImageView background and a DCTextView title inside a ConstraintLayout root. Either inflate
 * overload builds the view tree and passes its root to bind. bind finds each child by id and
 * returns a populated instance, or throws on the first view it cannot find.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.common.view.DCImageView;
import com.torrodex.coach.presentation.common.view.DCTextView;

public final class ItemCarouselGoalPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemCarouselArrow;

  @NonNull
  public final DCImageView itemCarouselBackground;

  /**
   * Refers to the same object as rootView, because bind casts the root instead of searching for a
   * child.
   */
  @NonNull
  public final ConstraintLayout itemCarouselRoot;

  @NonNull
  public final DCTextView itemCarouselTitleLabel;

  private ItemCarouselGoalPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemCarouselArrow, @NonNull DCImageView itemCarouselBackground,
      @NonNull ConstraintLayout itemCarouselRoot, @NonNull DCTextView itemCarouselTitleLabel) {
    this.rootView = rootView;
    this.itemCarouselArrow = itemCarouselArrow;
    this.itemCarouselBackground = itemCarouselBackground;
    this.itemCarouselRoot = itemCarouselRoot;
    this.itemCarouselTitleLabel = itemCarouselTitleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarouselGoalPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarouselGoalPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. A non-null parent only supplies layout params, and the
    // explicit addView below does any attaching, so bind always gets the layout's own top view.
    View root = inflater.inflate(R.layout.item_carousel_goal_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarouselGoalPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.item_carousel_arrow;
      ImageView itemCarouselArrow = rootView.findViewById(id);
      if (itemCarouselArrow == null) {
        break missingId;
      }

      id = R.id.item_carousel_background;
      DCImageView itemCarouselBackground = rootView.findViewById(id);
      if (itemCarouselBackground == null) {
        break missingId;
      }

      // Throws ClassCastException if the given view is not a ConstraintLayout. This runs after the
      // arrow and background lookups, so if one of those is missing it is reported first.
      ConstraintLayout itemCarouselRoot = (ConstraintLayout) rootView;

      id = R.id.item_carousel_title_label;
      DCTextView itemCarouselTitleLabel = rootView.findViewById(id);
      if (itemCarouselTitleLabel == null) {
        break missingId;
      }

      return new ItemCarouselGoalPreviewBinding((ConstraintLayout) rootView, itemCarouselArrow,
          itemCarouselBackground, itemCarouselRoot, itemCarouselTitleLabel);
    }
    // id holds the lookup that failed. For an absent title label it is
    // R.id.item_carousel_title_label, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
