/*
 * Binds the coaching catalog flow layout, whose root is a single FrameLayout. inflate builds it,
 * and bind wraps it without any lookup, exposing the same object both through getRoot and as
 * coachingCatalogFlowContainer.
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

public final class FragmentCoachingCatalogFlowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout coachingCatalogFlowContainer;

  private FragmentCoachingCatalogFlowBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout coachingCatalogFlowContainer) {
    this.rootView = rootView;
    this.coachingCatalogFlowContainer = coachingCatalogFlowContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoachingCatalogFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the FrameLayout gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoachingCatalogFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_coaching_catalog_flow, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoachingCatalogFlowBinding bind(@NonNull View rootView) {
    // With no child to look up there is no missing-id path, so the only checks are this null test,
    // which names the argument, and the casts below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root doubles as the container, and a root of another class throws ClassCastException
    // here.
    FrameLayout coachingCatalogFlowContainer = (FrameLayout) rootView;

    return new FragmentCoachingCatalogFlowBinding((FrameLayout) rootView,
        coachingCatalogFlowContainer);
  }
}
