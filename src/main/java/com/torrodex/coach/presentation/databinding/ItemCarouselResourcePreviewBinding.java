/*
 * Exposes the views of the item_carousel_resource_preview layout: an arrow, a DCImageView
 * background, a RatingView, a review label and a plain TextView title under a ConstraintLayout
 * root. Callers either inflate the layout or bind an existing tree, and both routes end in bind.
 * bind looks up the five children by id in declaration order and throws for the first one it
 * cannot find, so a returned instance has every field set.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.common.view.DCImageView;
import com.torrodex.coach.presentation.common.view.rating.RatingView;

public final class ItemCarouselResourcePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemCarouselArrow;

  @NonNull
  public final DCImageView itemCarouselBackground;

  @NonNull
  public final RatingView itemCarouselRating;

  @NonNull
  public final TextView itemCarouselReviewLabel;

  /**
   * Refers to the root itself, not a child; bind passes the same cast view for both this field and
   * rootView.
   */
  @NonNull
  public final ConstraintLayout itemCarouselRoot;

  @NonNull
  public final TextView itemCarouselTitleLabel;

  private ItemCarouselResourcePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemCarouselArrow, @NonNull DCImageView itemCarouselBackground,
      @NonNull RatingView itemCarouselRating, @NonNull TextView itemCarouselReviewLabel,
      @NonNull ConstraintLayout itemCarouselRoot, @NonNull TextView itemCarouselTitleLabel) {
    this.rootView = rootView;
    this.itemCarouselArrow = itemCarouselArrow;
    this.itemCarouselBackground = itemCarouselBackground;
    this.itemCarouselRating = itemCarouselRating;
    this.itemCarouselReviewLabel = itemCarouselReviewLabel;
    this.itemCarouselRoot = itemCarouselRoot;
    this.itemCarouselTitleLabel = itemCarouselTitleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarouselResourcePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root keeps no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarouselResourcePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches. A non-null parent only supplies layout params, and the
    // addView below attaches when requested, so bind gets the layout's top view in both cases.
    View root = inflater.inflate(R.layout.item_carousel_resource_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarouselResourcePreviewBinding bind(@NonNull View rootView) {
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

      id = R.id.item_carousel_rating;
      RatingView itemCarouselRating = rootView.findViewById(id);
      if (itemCarouselRating == null) {
        break missingId;
      }

      id = R.id.item_carousel_review_label;
      TextView itemCarouselReviewLabel = rootView.findViewById(id);
      if (itemCarouselReviewLabel == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when the given view is not a ConstraintLayout.
      // The cast runs after the rating and review label are found but before the title lookup.
      ConstraintLayout itemCarouselRoot = (ConstraintLayout) rootView;

      id = R.id.item_carousel_title_label;
      TextView itemCarouselTitleLabel = rootView.findViewById(id);
      if (itemCarouselTitleLabel == null) {
        break missingId;
      }

      return new ItemCarouselResourcePreviewBinding((ConstraintLayout) rootView, itemCarouselArrow,
          itemCarouselBackground, itemCarouselRating, itemCarouselReviewLabel, itemCarouselRoot,
          itemCarouselTitleLabel);
    }
    // id still names the lookup that failed, for example R.id.item_carousel_rating when no rating
    // view exists. getResourceName turns that id into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
