/*
 * Binds a list item made of a SectionLayout root containing a CarouselView. bind requires the
 * carousel and raises a NullPointerException with its resource name when it cannot be found.
 */
package com.torrodex.coach.articles.bindings;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrodex.coach.presentation.common.section.SectionLayout;
import com.torrodex.coach.presentation.common.view.carousel.CarouselView;
import com.geonaute.geonaute.R;

public final class HomeCarouselItemBinding implements ViewBinding {
  private final SectionLayout rootView;

  public final CarouselView carousel;

  /**
   * Refers to the root itself, so section and getRoot() return the same SectionLayout.
   */
  public final SectionLayout section;

  private HomeCarouselItemBinding(SectionLayout rootView, CarouselView carousel,
      SectionLayout section) {
    this.rootView = rootView;
    this.carousel = carousel;
    this.section = section;
  }

  public static HomeCarouselItemBinding bind(View view) {
    int id = R.id.item_home_carousel;
    CarouselView carousel = (CarouselView) ViewBindings.findChildViewById(view, id);
    if (carousel == null) {
      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast happens after the carousel lookup, so a root that is not a SectionLayout fails here
    // with ClassCastException.
    SectionLayout section = (SectionLayout) view;

    return new HomeCarouselItemBinding((SectionLayout) view, carousel, section);
  }

  @Override
  public SectionLayout getRoot() {
    return rootView;
  }
}
