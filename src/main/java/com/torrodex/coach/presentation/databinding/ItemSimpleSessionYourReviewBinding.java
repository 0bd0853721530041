/*
 * Binds the item_simple_session_your_review layout, whose root is itself a DCReviewBlockView, so
 * getRoot and reviewView return the same object. inflate builds the layout and passes it to bind,
 * which does no child lookup by ID, only a null check and a cast.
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

public final class ItemSimpleSessionYourReviewBinding implements ViewBinding {
  @NonNull
  private final DCReviewBlockView rootView;

  @NonNull
  public final DCReviewBlockView reviewView;

  private ItemSimpleSessionYourReviewBinding(@NonNull DCReviewBlockView rootView,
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
  public static ItemSimpleSessionYourReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimpleSessionYourReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_simple_session_your_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleSessionYourReviewBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, so a null argument is rejected here by
    // name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with a ClassCastException.
    DCReviewBlockView reviewView = (DCReviewBlockView) rootView;

    return new ItemSimpleSessionYourReviewBinding((DCReviewBlockView) rootView, reviewView);
  }
}
