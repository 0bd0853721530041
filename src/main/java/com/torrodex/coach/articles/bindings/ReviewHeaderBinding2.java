/*
 * Binds widget_review_header_layout, whose root is itself a DCReviewHeaderView. header and getRoot
 * return that same view, and bind looks up no children.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import com.torrodex.coach.presentation.common.view.DCReviewHeaderView;
import com.geonaute.geonaute.R;

public final class ReviewHeaderBinding2 implements ViewBinding {
  @NonNull
  private final DCReviewHeaderView root;

  @NonNull
  public final DCReviewHeaderView header;

  private ReviewHeaderBinding2(@NonNull DCReviewHeaderView root,
      @NonNull DCReviewHeaderView header) {
    this.root = root;
    this.header = header;
  }

  @Override
  @NonNull
  public DCReviewHeaderView getRoot() {
    return root;
  }

  @NonNull
  public static ReviewHeaderBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached; the parent, if given, only supplies layout params unless
    // attachToParent asks for addView.
    View root = inflater.inflate(R.layout.widget_review_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewHeaderBinding2 bind(@NonNull View rootView) {
    // Checked explicitly because @NonNull is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // header is rootView itself; the cast throws ClassCastException if the layout's root is
    // another view type.
    DCReviewHeaderView header = (DCReviewHeaderView) rootView;

    return new ReviewHeaderBinding2((DCReviewHeaderView) rootView, header);
  }
}
