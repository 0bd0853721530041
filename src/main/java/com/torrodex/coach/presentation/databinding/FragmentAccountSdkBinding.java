/*
 * Wraps the fragment_account_sdk layout, which has only a FrameLayout root and no child
 * references. The inflate methods load the layout and pass the root to bind, which checks it for
 * null and casts it.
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

public final class FragmentAccountSdkBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentAccountSdkBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountSdkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountSdkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_account_sdk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountSdkBinding bind(@NonNull View rootView) {
    // This explicit check exists because no child lookup would otherwise dereference rootView. A
    // null root fails here with the message "rootView" rather than later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentAccountSdkBinding((FrameLayout) rootView);
  }
}
