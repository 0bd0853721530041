/*
 * Wraps the root of the account SDK fragment layout, a FrameLayout with no children looked up by
 * id. A caller either inflates that layout through this class or binds a root it has already
 * inflated, and then reaches the view through getRoot.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import com.geonaute.geonaute.R;

public final class AccountSdkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private AccountSdkBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to inflate makes it return the layout's own root instead of parent, while a
    // non-null parent still supplies the layout params. The root is then added by hand, and
    // addView throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.fragment_account_sdk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSdkBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    return new AccountSdkBinding((FrameLayout) rootView);
  }
}
