/*
 * Wraps the single frame of R.layout.fragment_manual_session_flow, whose root is itself the
 * container exposed as manualSessionFlowContainer. bind makes no child lookups, unlike the other
 * bindings here. Its only failures are a null root or a root that is not a FrameLayout.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

import java.util.Objects;

public final class FragmentManualSessionFlowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout manualSessionFlowContainer;

  private FragmentManualSessionFlowBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout manualSessionFlowContainer) {
    this.rootView = rootView;
    this.manualSessionFlowContainer = manualSessionFlowContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManualSessionFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root frame has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManualSessionFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; it must be non-null when attachToParent is true,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_manual_session_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManualSessionFlowBinding bind(@NonNull View rootView) {
    // This null check takes the place of the id lookups; a null root throws NullPointerException
    // with the message "rootView".
    Objects.requireNonNull(rootView, "rootView");
    // Same object as rootView, exposed under a second field; the cast throws ClassCastException if
    // the root is not a FrameLayout.
    FrameLayout manualSessionFlowContainer = (FrameLayout) rootView;
    return new FragmentManualSessionFlowBinding((FrameLayout) rootView, manualSessionFlowContainer);
  }
}
