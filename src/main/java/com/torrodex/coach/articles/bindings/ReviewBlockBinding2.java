/*
 * Binds a layout made of a single DCReviewBlockView, exposing it both as the root and as the block
 * field. There is no inflate, only bind on an existing view.
 */
package com.torrodex.coach.articles.bindings;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import com.torrodex.coach.presentation.common.view.DCReviewBlockView;

public final class ReviewBlockBinding2 implements ViewBinding {
  @NonNull
  private final DCReviewBlockView rootView;

  @NonNull
  public final DCReviewBlockView block;

  private ReviewBlockBinding2(@NonNull DCReviewBlockView rootView,
      @NonNull DCReviewBlockView block) {
    this.rootView = rootView;
    this.block = block;
  }

  @Override
  @NonNull
  public DCReviewBlockView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewBlockBinding2 bind(@NonNull View rootView) {
    // A null root throws with the message rootView; a root of any other class fails at the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    DCReviewBlockView block = (DCReviewBlockView) rootView;

    return new ReviewBlockBinding2((DCReviewBlockView) rootView, block);
  }
}
