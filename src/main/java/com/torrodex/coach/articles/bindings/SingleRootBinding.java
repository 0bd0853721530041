/*
 * Wraps a LinearLayout root that has no bound children; bind only checks the root and casts it.
 */
package com.torrodex.coach.articles.bindings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SingleRootBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SingleRootBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleRootBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView"; a non-null root of another type fails at
    // the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SingleRootBinding((LinearLayout) rootView);
  }
}
