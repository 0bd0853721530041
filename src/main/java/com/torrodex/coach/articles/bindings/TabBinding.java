/*
 * Wraps the tab layout, whose FrameLayout root has no required children, so bind does no lookups.
 * It can fail only on a null view or a root of another type.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.geonaute.geonaute.R;

public final class TabBinding implements androidx.viewbinding.ViewBinding {
  private final FrameLayout rootView;

  /**
   * Same object as the root; bind passes the one cast view for both fields.
   */
  public final FrameLayout container;

  private TabBinding(FrameLayout rootView, FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Detached inflation keeps root as the layout's FrameLayout; it is added to parent below only
    // when asked.
    View root = inflater.inflate(R.layout.fragment_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabBinding bind(@NonNull View view) {
    if (view == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout container = (FrameLayout) view;

    return new TabBinding((FrameLayout) view, container);
  }
}
