/*
 * Wraps the fragment_account_settings layout, whose FrameLayout root is also exposed as
 * accountSettingsContainer. Inflation goes through bind, which rejects a null root and builds the
 * holder from the root alone, without any child lookup.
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

public final class FragmentAccountSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout accountSettingsContainer;

  private FragmentAccountSettingsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout accountSettingsContainer) {
    this.rootView = rootView;
    this.accountSettingsContainer = accountSettingsContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_account_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountSettingsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root view itself, not a child found by id. getRoot and
    // accountSettingsContainer therefore return the same object, and bind cannot fail for a
    // missing id.
    FrameLayout accountSettingsContainer = (FrameLayout) rootView;

    return new FragmentAccountSettingsBinding((FrameLayout) rootView, accountSettingsContainer);
  }
}
