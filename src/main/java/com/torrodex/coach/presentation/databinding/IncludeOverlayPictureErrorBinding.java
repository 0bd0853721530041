/*
 * Binds the include_overlay_picture_error layout, which exposes no child views, so the binding
 * only carries its LinearLayout root. Inflation creates the root, and bind wraps it without any id
 * lookups.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class IncludeOverlayPictureErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private IncludeOverlayPictureErrorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeOverlayPictureErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeOverlayPictureErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached from parent; addView below attaches it, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.include_overlay_picture_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeOverlayPictureErrorBinding bind(@NonNull View rootView) {
    // A null root gets a NullPointerException naming rootView before the cast. A non-null root
    // that is not a LinearLayout fails on the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new IncludeOverlayPictureErrorBinding((LinearLayout) rootView);
  }
}
