/*
 * Binds the program_settings_home layout: a FrameLayout root that is also exposed as
 * programSettingsContainer, plus a RecyclerView child named list. Both inflate overloads build the
 * view and call bind, which performs the single required lookup.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

/**
 * @noinspection unused
 */
public final class ProgramSettingsHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final FrameLayout programSettingsContainer;

  private ProgramSettingsHomeBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView list,
      @NonNull FrameLayout programSettingsContainer) {
    this.rootView = rootView;
    this.list = list;
    this.programSettingsContainer = programSettingsContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramSettingsHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramSettingsHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching happens through addView when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.program_settings_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramSettingsHomeBinding bind(@NonNull View rootView) {
    // Fails with the name of the first required view that is missing.
    int id;
    // Only list is looked up, so a break here always reports R.id.list.
    missingId: {
      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      // The container is the root itself, cast without a lookup; a root that is not a FrameLayout
      // throws ClassCastException here.
      FrameLayout programSettingsContainer = (FrameLayout) rootView;

      // rootView and programSettingsContainer are passed as the same object.
      return new ProgramSettingsHomeBinding((FrameLayout) rootView, list, programSettingsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
