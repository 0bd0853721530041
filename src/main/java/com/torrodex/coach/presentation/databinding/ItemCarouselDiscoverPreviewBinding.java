/*
 * Inflates a constraint layout for a carousel preview card, and keeps typed references to a
 * background image and to description and title labels. bind finds those three children by ID in
 * order: background, description, title. It throws a NullPointerException naming the first one
 * absent. The itemCarouselRoot field is the root itself, so it always equals getRoot().
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.common.view.DCImageView;
import com.torrodex.coach.presentation.common.view.DCTextView;

public final class ItemCarouselDiscoverPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DCImageView itemCarouselBackground;

  @NonNull
  public final DCTextView itemCarouselDescriptionLabel;

  @NonNull
  public final ConstraintLayout itemCarouselRoot;

  @NonNull
  public final DCTextView itemCarouselTitleLabel;

  private ItemCarouselDiscoverPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull DCImageView itemCarouselBackground,
      @NonNull DCTextView itemCarouselDescriptionLabel, @NonNull ConstraintLayout itemCarouselRoot,
      @NonNull DCTextView itemCarouselTitleLabel) {
    this.rootView = rootView;
    this.itemCarouselBackground = itemCarouselBackground;
    this.itemCarouselDescriptionLabel = itemCarouselDescriptionLabel;
    this.itemCarouselRoot = itemCarouselRoot;
    this.itemCarouselTitleLabel = itemCarouselTitleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCarouselDiscoverPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root keeps default layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCarouselDiscoverPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens below by hand, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_carousel_discover_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCarouselDiscoverPreviewBinding bind(@NonNull View rootView) {
    // id tracks the ID currently being looked up, so the error path can name exactly which one
    // failed.
    int id;
    missingId: {
      // The background is checked first. If it and the title are both missing, the message names
      // only item_carousel_background.
      id = R.id.item_carousel_background;
      DCImageView itemCarouselBackground = rootView.findViewById(id);
      if (itemCarouselBackground == null) {
        break missingId;
      }

      id = R.id.item_carousel_description_label;
      DCTextView itemCarouselDescriptionLabel = rootView.findViewById(id);
      if (itemCarouselDescriptionLabel == null) {
        break missingId;
      }

      // The root is cast here, before the title lookup. A root that is not a ConstraintLayout
      // throws ClassCastException even if the title is also missing.
      ConstraintLayout itemCarouselRoot = (ConstraintLayout) rootView;

      id = R.id.item_carousel_title_label;
      DCTextView itemCarouselTitleLabel = rootView.findViewById(id);
      if (itemCarouselTitleLabel == null) {
        break missingId;
      }

      // The same root view fills both rootView and itemCarouselRoot.
      return new ItemCarouselDiscoverPreviewBinding((ConstraintLayout) rootView, itemCarouselBackground, itemCarouselDescriptionLabel, itemCarouselRoot, itemCarouselTitleLabel);
    }
    // Converts the ID into a name like package:id/item_carousel_title_label for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
