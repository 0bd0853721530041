/*
 * Inflates a constraint layout for a carousel preview card, and keeps typed references to a
 * guideline, an arrow image, a background image, and date and title labels. bind looks these
 * children up by ID in a fixed order and stops at the first one absent, throwing a
 * NullPointerException named after it. The itemCarouselRoot field is the root view itself, so it
 * and getRoot() return the same object.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.common.view.DCImageView;
import com.torrodex.coach.presentation.common.view.DCTextView;

public final class ItemCarouselActivityPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline horizontalGuideline;

  @NonNull
  public final ImageView itemCarouselArrow;

  @NonNull
  public final DCImageView itemCarouselBackground;

  @NonNull
  public final DCTextView itemCarouselDateLabel;

  @NonNull
  public final ConstraintLayout itemCarouselRoot;

  @NonNull
  public final DCTextView itemCarouselTitleLabel;

  private ItemCarouselActivityPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline horizontalGuideline, @NonNull ImageView itemCarouselArrow,
      @NonNull DCImageView itemCarouselBackground, @NonNull DCTextView itemCarouselDateLabel,
      @NonNull ConstraintLayout itemCarouselRoot, @NonNull DCTextView itemCarouselTitleLabel) {
    this.rootView = rootView;
    this.horizontalGuideline = horizontalGuideline;
    this.itemCarouselArrow = itemCarouselArrow;
    this.itemCarouselBackground = itemCarouselBackground;
    this.itemCarouselDateLabel = itemCarouselDateLabel;
    this.itemCarouselRoot = itemCarouselRoot;
    this.itemCarouselTitleLabel = itemCarouselTitleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarouselActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives default layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarouselActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params. It is attached by hand below, so
    // attachToParent true with a null parent fails.
    View root = inflater.inflate(R.layout.item_carousel_activity_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarouselActivityPreviewBinding bind(@NonNull View rootView) {
    // Before each lookup, id is set to the ID about to be searched, so after a break it identifies
    // the missing view.
    int id;
    missingId: {
      // The order is guideline, arrow, background, date, then title. If the arrow and the title
      // are both missing, the message names only item_carousel_arrow.
      id = R.id.horizontalGuideline;
      Guideline horizontalGuideline = rootView.findViewById(id);
      if (horizontalGuideline == null) {
        break missingId;
      }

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

      id = R.id.item_carousel_date_label;
      DCTextView itemCarouselDateLabel = rootView.findViewById(id);
      if (itemCarouselDateLabel == null) {
        break missingId;
      }

      // The root field is the cast root, not a lookup. Because this cast comes before the title
      // lookup, a root that is not a ConstraintLayout throws ClassCastException even when the
      // title is also missing.
      ConstraintLayout itemCarouselRoot = (ConstraintLayout) rootView;

      id = R.id.item_carousel_title_label;
      DCTextView itemCarouselTitleLabel = rootView.findViewById(id);
      if (itemCarouselTitleLabel == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as itemCarouselRoot, which were cast
      // from the same view.
      return new ItemCarouselActivityPreviewBinding((ConstraintLayout) rootView, horizontalGuideline, itemCarouselArrow, itemCarouselBackground, itemCarouselDateLabel, itemCarouselRoot, itemCarouselTitleLabel);
    }
    // Produces a name like package:id/item_carousel_date_label, so the failure names the view
    // rather than its integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
