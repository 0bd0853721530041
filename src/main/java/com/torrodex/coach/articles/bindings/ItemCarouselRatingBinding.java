/*
 * Binds the item views whose ids are prefixed item_carousel_ into typed fields on a
 * ConstraintLayout root. Only bind is offered, so the caller supplies an already inflated view.
 * bind checks five children by id, takes rootLayout from the root itself, and either constructs
 * the binding or throws a NullPointerException naming the first missing id.
 */
package com.torrodex.coach.articles.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrodex.coach.presentation.common.view.DCImageView;
import com.torrodex.coach.presentation.common.view.rating.RatingView;
import com.geonaute.geonaute.R;

public final class ItemCarouselRatingBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final DCImageView background;

  @NonNull
  public final RatingView rating;

  @NonNull
  public final TextView reviewLabel;

  /**
   * rootLayout is the same ConstraintLayout object as the private root, not a separately found
   * child.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleLabel;

  private ItemCarouselRatingBinding(@NonNull ConstraintLayout root, @NonNull ImageView arrow,
      @NonNull DCImageView background, @NonNull RatingView rating, @NonNull TextView reviewLabel,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView titleLabel) {
    this.root = root;
    this.arrow = arrow;
    this.background = background;
    this.rating = rating;
    this.reviewLabel = reviewLabel;
    this.rootLayout = rootLayout;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Field names differ from ids here: arrow comes from item_carousel_arrow, titleLabel from
   * item_carousel_title_label, and so on, so the error message shows the id form, not the field
   * name.
   */
  @NonNull
  public static ItemCarouselRatingBinding bind(@NonNull View rootView) {
    // Look up each child by id; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.item_carousel_arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.item_carousel_background;
      DCImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.item_carousel_rating;
      RatingView rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.item_carousel_review_label;
      TextView reviewLabel = ViewBindings.findChildViewById(rootView, id);
      if (reviewLabel == null) {
        break missingId;
      }

      // The root cast happens after four lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only if the arrow, background, rating and review label were all found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.item_carousel_title_label;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      return new ItemCarouselRatingBinding((ConstraintLayout) rootView, arrow, background, rating,
          reviewLabel, rootLayout, titleLabel);
    }
    // Example: a missing item_carousel_rating leaves id at that value, so its package-qualified
    // name is reported and the last two lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
