/*
 * Wraps a layout whose root is itself a DCReviewHeaderView, so the holder has no children to look
 * up. inflate creates the layout and passes the root to bind; bind checks it for null and casts
 * it.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.common.view.DCReviewHeaderView;

public final class WidgetReviewHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final DCReviewHeaderView rootView;

  /**
   * The same object as rootView, since bind passes the one cast root for both.
   */
  @NonNull
  public final DCReviewHeaderView reviewHeader;

  private WidgetReviewHeaderLayoutBinding(@NonNull DCReviewHeaderView rootView,
      @NonNull DCReviewHeaderView reviewHeader) {
    this.rootView = rootView;
    this.reviewHeader = reviewHeader;
  }

  @Override
  @NonNull
  public DCReviewHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetReviewHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetReviewHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation so the returned view is the layout root, which bind must cast,
    // rather than parent.
    View root = inflater.inflate(R.layout.widget_review_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetReviewHeaderLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only failure this method reports by message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a DCReviewHeaderView.
    DCReviewHeaderView reviewHeader = (DCReviewHeaderView) rootView;

    return new WidgetReviewHeaderLayoutBinding((DCReviewHeaderView) rootView, reviewHeader);
  }
}
