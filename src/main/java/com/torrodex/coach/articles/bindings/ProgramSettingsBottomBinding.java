package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import com.torrodex.coach.presentation.common.view.DCTextView;
import com.geonaute.geonaute.R;

public final class ProgramSettingsBottomBinding implements ViewBinding {
  @NonNull
  private final DCTextView rootView;

  @NonNull
  public final DCTextView text;

  private ProgramSettingsBottomBinding(@NonNull DCTextView rootView, @NonNull DCTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public DCTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramSettingsBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_program_settings_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramSettingsBottomBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast and leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    DCTextView text = (DCTextView) rootView;
    // rootView and text are the same object, so getRoot() and text refer to one view. A root of
    // any other type throws a ClassCastException here.
    return new ProgramSettingsBottomBinding(text, text);
  }
}
