/*
 * Binds the sticky recommendation strip, whose root is a HorizontalScrollView around a Material
 * ChipGroup. bind looks up only the chip group by id, and the scroll field reuses the root itself.
 * This means the chip group is the only view that can cause the missing-id exception.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;
import com.google.android.material.chip.ChipGroup;

public final class RecommendationStickyBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final ChipGroup recommendationChipGroup;

  /**
   * The same object as rootView. Both getRoot and this field refer to one HorizontalScrollView.
   */
  @NonNull
  public final HorizontalScrollView recommendationScroll;

  private RecommendationStickyBinding(@NonNull HorizontalScrollView rootView,
      @NonNull ChipGroup recommendationChipGroup,
      @NonNull HorizontalScrollView recommendationScroll) {
    this.rootView = rootView;
    this.recommendationChipGroup = recommendationChipGroup;
    this.recommendationScroll = recommendationScroll;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendationStickyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recommendation_sticky, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendationStickyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup that can fail. If it does, id still equals recommendation_chip_group for
      // the error message.
      id = R.id.recommendation_chip_group;
      ChipGroup recommendationChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (recommendationChipGroup == null) {
        break missingId;
      }

      // The root view itself is the scroll container
      HorizontalScrollView recommendationScroll = (HorizontalScrollView) rootView;

      // Both constructor arguments come from one cast of rootView, so a root of another type
      // throws ClassCastException before any binding exists.
      return new RecommendationStickyBinding((HorizontalScrollView) rootView,
          recommendationChipGroup, recommendationScroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
