/*
 * Wraps the view_no_data_blocker layout and exposes only its LinearLayout root, with no child
 * views. inflate builds the view and bind only checks for null and casts, so there are no id
 * lookups and no missing-view error.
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

/**
 * @noinspection unused
 */
public final class ViewNoDataBlockerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewNoDataBlockerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoDataBlockerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoDataBlockerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null because the view is attached by addView.
    View root = inflater.inflate(R.layout.view_no_data_blocker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoDataBlockerBinding bind(@NonNull View rootView) {
    // This null check fails with the parameter name before the cast is reached. A root that is not
    // a LinearLayout throws ClassCastException on the next statement.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewNoDataBlockerBinding((LinearLayout) rootView);
  }
}
