/*
 * Wraps an already-inflated carousel item view in typed references. bind finds each required child
 * by id in a fixed order, casts it, and throws on the first one that is absent, so a returned
 * instance never holds a null field. The class has no inflate method, so callers must create the
 * view themselves and then pass it to bind.
 */
package com.torrodex.coach.articles.bindings;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrodex.coach.presentation.common.view.DCImageView;
import com.torrodex.coach.presentation.common.view.DCTextView;
import com.geonaute.geonaute.R;

public final class ItemCarouselBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView itemCarouselArrow;

  @NonNull
  public final DCImageView itemCarouselBackground;

  @NonNull
  public final ComposeView itemCarouselOverlayText;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final DCTextView itemCarouselTitleLabel;

  private ItemCarouselBinding2(@NonNull ConstraintLayout root,
      @NonNull ImageView itemCarouselArrow, @NonNull DCImageView itemCarouselBackground,
      @NonNull ComposeView itemCarouselOverlayText, @NonNull ConstraintLayout container,
      @NonNull DCTextView itemCarouselTitleLabel) {
    this.root = root;
    this.itemCarouselArrow = itemCarouselArrow;
    this.itemCarouselBackground = itemCarouselBackground;
    this.itemCarouselOverlayText = itemCarouselOverlayText;
    this.container = container;
    this.itemCarouselTitleLabel = itemCarouselTitleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * The caller supplies a view already built from the matching layout, for example a recycled item
   * view. rootView must be a ConstraintLayout for the final cast to succeed.
   */
  @NonNull
  public static ItemCarouselBinding2 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.item_carousel_arrow;
      ImageView itemCarouselArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemCarouselArrow == null) {
        break missingId;
      }

      id = R.id.item_carousel_background;
      DCImageView itemCarouselBackground = (DCImageView) ViewBindings.findChildViewById(rootView, id);
      if (itemCarouselBackground == null) {
        break missingId;
      }

      id = R.id.item_carousel_overlay_text;
      ComposeView itemCarouselOverlayText = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (itemCarouselOverlayText == null) {
        break missingId;
      }

      // The container is the root itself, taken by casting rather than by a child lookup, so it
      // cannot be reported as missing.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.item_carousel_title_label;
      DCTextView itemCarouselTitleLabel = (DCTextView) ViewBindings.findChildViewById(rootView, id);
      if (itemCarouselTitleLabel == null) {
        break missingId;
      }

      // Root and container are the same ConstraintLayout instance.
      return new ItemCarouselBinding2((ConstraintLayout) rootView, itemCarouselArrow,
          itemCarouselBackground, itemCarouselOverlayText, container, itemCarouselTitleLabel);
    }
    // The id variable still holds the last id assigned before the break, so the exception message
    // names the first missing child. If the overlay view is absent, for example, the title label
    // is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
