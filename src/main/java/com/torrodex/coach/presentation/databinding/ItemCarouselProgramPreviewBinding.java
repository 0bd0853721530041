/*
 * Maps the item_carousel_program_preview layout onto typed fields; it adds an overlay TextView to
 * the arrow, background and title of a ConstraintLayout root. The inflate overloads build the view
 * tree and defer to bind, which is the only way to get an instance. bind resolves the four
 * children by id in a fixed order and either returns them together or throws for the first absent
 * one.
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
import com.torrodex.coach.presentation.common.view.DCTextView;

public final class ItemCarouselProgramPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemCarouselArrow;

  @NonNull
  public final DCImageView itemCarouselBackground;

  @NonNull
  public final TextView itemCarouselOverlayText;

  /**
   * Not a separate child: bind stores the cast root here, so this field and rootView are one
   * object.
   */
  @NonNull
  public final ConstraintLayout itemCarouselRoot;

  @NonNull
  public final DCTextView itemCarouselTitleLabel;

  private ItemCarouselProgramPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemCarouselArrow, @NonNull DCImageView itemCarouselBackground,
      @NonNull TextView itemCarouselOverlayText, @NonNull ConstraintLayout itemCarouselRoot,
      @NonNull DCTextView itemCarouselTitleLabel) {
    this.rootView = rootView;
    this.itemCarouselArrow = itemCarouselArrow;
    this.itemCarouselBackground = itemCarouselBackground;
    this.itemCarouselOverlayText = itemCarouselOverlayText;
    this.itemCarouselRoot = itemCarouselRoot;
    this.itemCarouselTitleLabel = itemCarouselTitleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarouselProgramPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root is neither attached nor given layout
    // params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarouselProgramPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so a non-null parent only supplies layout params. The
    // addView below then attaches the same root that bind receives.
    View root = inflater.inflate(R.layout.item_carousel_program_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarouselProgramPreviewBinding bind(@NonNull View rootView) {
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

      // This is checked before the root cast below. If the overlay text is absent and the root is
      // also not a ConstraintLayout, the missing-view error is the one thrown.
      id = R.id.item_carousel_overlay_text;
      TextView itemCarouselOverlayText = rootView.findViewById(id);
      if (itemCarouselOverlayText == null) {
        break missingId;
      }

      ConstraintLayout itemCarouselRoot = (ConstraintLayout) rootView;

      id = R.id.item_carousel_title_label;
      DCTextView itemCarouselTitleLabel = rootView.findViewById(id);
      if (itemCarouselTitleLabel == null) {
        break missingId;
      }

      return new ItemCarouselProgramPreviewBinding((ConstraintLayout) rootView, itemCarouselArrow,
          itemCarouselBackground, itemCarouselOverlayText, itemCarouselRoot, itemCarouselTitleLabel);
    }
    // Reached only through a break, with id holding the failed lookup, for example
    // R.id.item_carousel_overlay_text when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
