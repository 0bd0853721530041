/*
 * Binds a layout whose root is itself a DCReviewBlockView, so bind performs no child lookups. It
 * casts the given view and stores it twice, as the root and as reviewBlock.
 */
package com.torrodex.coach.articles.bindings;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import com.torrodex.coach.presentation.common.view.DCReviewBlockView;

public final class ReviewBlockBinding implements ViewBinding {
  @NonNull
  private final DCReviewBlockView rootView;

  @NonNull
  public final DCReviewBlockView reviewBlock;

  private ReviewBlockBinding(@NonNull DCReviewBlockView rootView,
      @NonNull DCReviewBlockView reviewBlock) {
    this.rootView = rootView;
    this.reviewBlock = reviewBlock;
  }

  @Override
  @NonNull
  public DCReviewBlockView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewBlockBinding bind(@NonNull View rootView) {
    // Explicit null check, because no lookup would reach the view first. A non-null view of
    // another class fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    DCReviewBlockView reviewBlock = (DCReviewBlockView) rootView;

    return new ReviewBlockBinding((DCReviewBlockView) rootView, reviewBlock);
  }
}
