/*
 * Binds a layout whose only named view is its FrameLayout root, so binding needs no child lookups
 * and cannot fail on a missing view. inflate builds the tree from the layout resource, attaches it
 * if asked, and passes the root to bind. bind stores that root twice: as the private root and as
 * tabFlowContainer.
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

public final class FragmentTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout tabFlowContainer;

  private FragmentTabBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout tabFlowContainer) {
    this.rootView = rootView;
    this.tabFlowContainer = tabFlowContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabBinding bind(@NonNull View rootView) {
    // Takes the place of the missing-view check that other bindings make, rejecting a null root
    // with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the passed view is not a FrameLayout.
    FrameLayout tabFlowContainer = (FrameLayout) rootView;

    return new FragmentTabBinding((FrameLayout) rootView, tabFlowContainer);
  }
}
