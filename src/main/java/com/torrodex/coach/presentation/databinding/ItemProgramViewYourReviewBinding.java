/*
 * Binds item_program_view_your_review, whose root is itself a DCReviewBlockView, and no children
 * are looked up. bind checks the root for null, casts it, and passes the same object as both the
 * root and reviewView.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.common.view.DCReviewBlockView;

public final class ItemProgramViewYourReviewBinding implements ViewBinding {
  @NonNull
  private final DCReviewBlockView rootView;

  @NonNull
  public final DCReviewBlockView reviewView;

  private ItemProgramViewYourReviewBinding(@NonNull DCReviewBlockView rootView,
      @NonNull DCReviewBlockView reviewView) {
    this.rootView = rootView;
    this.reviewView = reviewView;
  }

  @Override
  @NonNull
  public DCReviewBlockView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProgramViewYourReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProgramViewYourReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_program_view_your_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgramViewYourReviewBinding bind(@NonNull View rootView) {
    // There are no lookups, and casting null succeeds, so without this check a null root would be
    // stored. Here it fails at once with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // reviewView and the root are the same instance; a root of any other type throws
    // ClassCastException.
    DCReviewBlockView reviewView = (DCReviewBlockView) rootView;

    return new ItemProgramViewYourReviewBinding((DCReviewBlockView) rootView, reviewView);
  }
}
