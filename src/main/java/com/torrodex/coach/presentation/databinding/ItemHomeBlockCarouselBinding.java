/*
 * Wraps the item_home_block_carousel layout, whose root is a SectionLayout holding a CarouselView.
 * Either inflate overload builds the tree and delegates to bind, which finds the carousel by id
 * and reuses the root as the section field; bind can also be called on a view tree inflated
 * elsewhere.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.common.section.SectionLayout;
import com.torrodex.coach.presentation.common.view.carousel.CarouselView;

public final class ItemHomeBlockCarouselBinding implements ViewBinding {
  @NonNull
  private final SectionLayout rootView;

  @NonNull
  public final CarouselView itemHomeCarousel;

  @NonNull
  public final SectionLayout itemHomeSection;

  private ItemHomeBlockCarouselBinding(@NonNull SectionLayout rootView,
      @NonNull CarouselView itemHomeCarousel, @NonNull SectionLayout itemHomeSection) {
    this.rootView = rootView;
    this.itemHomeCarousel = itemHomeCarousel;
    this.itemHomeSection = itemHomeSection;
  }

  @Override
  @NonNull
  public SectionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBlockCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBlockCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the view is attached separately when
    // attachToParent is true, which makes a null parent fail in that case.
    View root = inflater.inflate(R.layout.item_home_block_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBlockCarouselBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id looked up, so a break out of this block reports exactly the view that
    // was not found.
    missingId: {
      id = R.id.item_home_carousel;
      CarouselView itemHomeCarousel = rootView.findViewById(id);
      if (itemHomeCarousel == null) {
        break missingId;
      }

      SectionLayout itemHomeSection = (SectionLayout) rootView;

      return new ItemHomeBlockCarouselBinding((SectionLayout) rootView, itemHomeCarousel,
          itemHomeSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
