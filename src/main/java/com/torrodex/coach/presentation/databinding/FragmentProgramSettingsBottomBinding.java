/*
 * Wraps a layout whose only view is a DCTextView, exposed both as the root and as errorMessage, so
 * binding needs no child lookup. inflate builds the view from the layout resource, and bind wraps
 * it by casting the root.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.common.view.DCTextView;

public final class FragmentProgramSettingsBottomBinding implements ViewBinding {
  @NonNull
  private final DCTextView rootView;

  @NonNull
  public final DCTextView errorMessage;

  private FragmentProgramSettingsBottomBinding(@NonNull DCTextView rootView,
      @NonNull DCTextView errorMessage) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
  }

  @Override
  @NonNull
  public DCTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgramSettingsBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the view detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgramSettingsBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_program_settings_bottom, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramSettingsBottomBinding bind(@NonNull View rootView) {
    // bind fails fast on a null root, with the message rootView, before any cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // errorMessage and rootView are the same object; a root of another type throws
    // ClassCastException here.
    DCTextView errorMessage = (DCTextView) rootView;
    return new FragmentProgramSettingsBottomBinding((DCTextView) rootView, errorMessage);
  }
}
