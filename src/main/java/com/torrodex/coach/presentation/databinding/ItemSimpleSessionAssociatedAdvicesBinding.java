/*
 * Binds the item_simple_session_associated_advices layout, whose root is a SectionLayout
 * containing a CarouselView. inflate creates the tree and passes the root to bind. bind needs only
 * the carousel lookup to succeed, because the section reference is the root itself.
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

public final class ItemSimpleSessionAssociatedAdvicesBinding implements ViewBinding {
  @NonNull
  private final SectionLayout rootView;

  @NonNull
  public final CarouselView associatedCarousel;

  /**
   * The same object as rootView, exposed under its own name; bind obtains it by casting the root,
   * not by an id search.
   */
  @NonNull
  public final SectionLayout associatedSection;

  private ItemSimpleSessionAssociatedAdvicesBinding(@NonNull SectionLayout rootView,
      @NonNull CarouselView associatedCarousel, @NonNull SectionLayout associatedSection) {
    this.rootView = rootView;
    this.associatedCarousel = associatedCarousel;
    this.associatedSection = associatedSection;
  }

  @Override
  @NonNull
  public SectionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimpleSessionAssociatedAdvicesBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimpleSessionAssociatedAdvicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_simple_session_associated_advices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleSessionAssociatedAdvicesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.associated_carousel;
      CarouselView associatedCarousel = rootView.findViewById(id);
      if (associatedCarousel == null) {
        break missingId;
      }

      // This cast comes after the carousel check, so a root that is not a SectionLayout throws
      // ClassCastException only once the carousel was found. A missing carousel throws
      // NullPointerException first.
      SectionLayout associatedSection = (SectionLayout) rootView;

      return new ItemSimpleSessionAssociatedAdvicesBinding((SectionLayout) rootView,
          associatedCarousel, associatedSection);
    }
    // associated_carousel is the only id this block can fail on, so it is always the id named
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
