/*
 * Binds activity_landscape, whose only bound view is its CoordinatorLayout root. The content field
 * and getRoot refer to the same object. bind does no child lookups, so it fails only on a null
 * root or a root of the wrong type.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;
import com.geonaute.geonaute.R;

public final class LandscapeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final CoordinatorLayout content;

  private LandscapeBinding(@NonNull CoordinatorLayout root, @NonNull CoordinatorLayout content) {
    this.root = root;
    this.content = content;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static LandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent is used for layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandscapeBinding bind(@NonNull View rootView) {
    // Checked explicitly because the @NonNull annotation is not enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // content is the root itself; the cast throws ClassCastException if the layout's top view is
    // not a CoordinatorLayout.
    CoordinatorLayout content = (CoordinatorLayout) rootView;

    return new LandscapeBinding((CoordinatorLayout) rootView, content);
  }
}
