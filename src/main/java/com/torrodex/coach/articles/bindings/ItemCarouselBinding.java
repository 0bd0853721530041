/*
 * Binds an already inflated carousel item whose root is a ConstraintLayout. It exposes a
 * guideline, an arrow image, a background image, date and title labels, and the root again as
 * carouselLayout. bind resolves the five children by id in a fixed order and builds the holder
 * only when all are found; any gap throws with the first missing id's name. No inflate method
 * exists, so the caller supplies the root.
 */
package com.torrodex.coach.articles.bindings;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrodex.coach.presentation.common.view.DCImageView;
import com.torrodex.coach.presentation.common.view.DCTextView;
import com.geonaute.geonaute.R;

public final class ItemCarouselBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline horizontalGuideline;

  @NonNull
  public final ImageView carouselArrow;

  @NonNull
  public final DCImageView carouselBackground;

  @NonNull
  public final DCTextView carouselDateLabel;

  @NonNull
  public final ConstraintLayout carouselLayout;

  @NonNull
  public final DCTextView carouselTitleLabel;

  private ItemCarouselBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline horizontalGuideline, @NonNull ImageView carouselArrow,
      @NonNull DCImageView carouselBackground, @NonNull DCTextView carouselDateLabel,
      @NonNull ConstraintLayout carouselLayout, @NonNull DCTextView carouselTitleLabel) {
    this.rootView = rootView;
    this.horizontalGuideline = horizontalGuideline;
    this.carouselArrow = carouselArrow;
    this.carouselBackground = carouselBackground;
    this.carouselDateLabel = carouselDateLabel;
    this.carouselLayout = carouselLayout;
    this.carouselTitleLabel = carouselTitleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarouselBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The guideline is looked up like any other child, so the layout must give it this id even
      // though a Guideline draws nothing.
      id = R.id.horizontalGuideline;
      Guideline horizontalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline == null) {
        break missingId;
      }

      // Field names drop the item_ prefix of their ids; for example, carouselArrow is found by
      // item_carousel_arrow.
      id = R.id.item_carousel_arrow;
      ImageView carouselArrow = ViewBindings.findChildViewById(rootView, id);
      if (carouselArrow == null) {
        break missingId;
      }

      id = R.id.item_carousel_background;
      DCImageView carouselBackground = ViewBindings.findChildViewById(rootView, id);
      if (carouselBackground == null) {
        break missingId;
      }

      id = R.id.item_carousel_date_label;
      DCTextView carouselDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (carouselDateLabel == null) {
        break missingId;
      }

      // This cast sits between lookups but does not touch id, so it never changes which name a
      // later failure reports. If the root is not a ConstraintLayout, it throws ClassCastException
      // before the title lookup runs.
      ConstraintLayout carouselLayout = (ConstraintLayout) rootView;

      id = R.id.item_carousel_title_label;
      DCTextView carouselTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (carouselTitleLabel == null) {
        break missingId;
      }

      // The root is cast a second time here. Both casts yield the same object, so rootView and
      // carouselLayout are one view.
      return new ItemCarouselBinding((ConstraintLayout) rootView, horizontalGuideline, carouselArrow,
          carouselBackground, carouselDateLabel, carouselLayout, carouselTitleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
