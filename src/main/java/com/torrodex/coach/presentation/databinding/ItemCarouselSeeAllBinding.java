/*
 * Binds the item_carousel_see_all layout, whose ConstraintLayout root holds an arrow, a
 * DCImageView background and a DCTextView title. Inflation and binding both finish in bind. bind
 * fetches the three children by id and either returns them with the root or throws naming the
 * first absent one.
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

public final class ItemCarouselSeeAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemCarouselArrow;

  @NonNull
  public final DCImageView itemCarouselBackground;

  /**
   * Holds the same object as rootView, because bind assigns the cast root here instead of a found
   * child.
   */
  @NonNull
  public final ConstraintLayout itemCarouselRoot;

  @NonNull
  public final DCTextView itemCarouselTitleLabel;

  private ItemCarouselSeeAllBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemCarouselSeeAllBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarouselSeeAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a non-null parent only shapes layout params and the
    // addView below does any attaching.
    View root = inflater.inflate(R.layout.item_carousel_see_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarouselSeeAllBinding bind(@NonNull View rootView) {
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

      // A root that is not a ConstraintLayout fails here with ClassCastException, but only once
      // the arrow and background have been found.
      ConstraintLayout itemCarouselRoot = (ConstraintLayout) rootView;

      id = R.id.item_carousel_title_label;
      DCTextView itemCarouselTitleLabel = rootView.findViewById(id);
      if (itemCarouselTitleLabel == null) {
        break missingId;
      }

      return new ItemCarouselSeeAllBinding((ConstraintLayout) rootView, itemCarouselArrow,
          itemCarouselBackground, itemCarouselRoot, itemCarouselTitleLabel);
    }
    // For an absent background, id is R.id.item_carousel_background when the block breaks, so that
    // name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
