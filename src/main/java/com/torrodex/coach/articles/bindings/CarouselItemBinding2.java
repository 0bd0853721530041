/*
 * Wraps an already inflated carousel item: bind finds the arrow, background and title label under
 * the root by id and casts the root to ConstraintLayout, which doubles as the container field.
 * Only bind is offered, so callers inflate the layout themselves and pass its root in.
 */
package com.torrodex.coach.articles.bindings;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrodex.coach.presentation.common.view.DCImageView;
import com.torrodex.coach.presentation.common.view.DCTextView;
import com.geonaute.geonaute.R;

public final class CarouselItemBinding2 implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final DCImageView background;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final DCTextView titleLabel;

  private CarouselItemBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull DCImageView background, @NonNull ConstraintLayout container,
      @NonNull DCTextView titleLabel) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.background = background;
    this.container = container;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselItemBinding2 bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; the first null leaves its id in id and jumps to the throw, so
    // the message names that view.
    missingId: {
      id = R.id.item_carousel_arrow;
      ImageView arrow = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.item_carousel_background;
      DCImageView background = (DCImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // The container is the root itself, cast rather than looked up, so it cannot be reported
      // missing; a root of another type throws ClassCastException here instead.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.item_carousel_title_label;
      DCTextView titleLabel = (DCTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      return new CarouselItemBinding2((ConstraintLayout) rootView, arrow, background, container,
          titleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
