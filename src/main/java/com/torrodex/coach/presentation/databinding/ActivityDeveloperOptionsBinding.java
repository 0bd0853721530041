/*
 * Binds the activity_developer_options layout, exposing its toolbar and fragment container as
 * fields beside the LinearLayout root. inflate loads the layout and calls bind, which looks both
 * views up by ID and throws a NullPointerException naming the first one missing.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class ActivityDeveloperOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar developerOptionsToolbar;

  @NonNull
  public final FrameLayout optionsFragmentContainer;

  private ActivityDeveloperOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar developerOptionsToolbar, @NonNull FrameLayout optionsFragmentContainer) {
    this.rootView = rootView;
    this.developerOptionsToolbar = developerOptionsToolbar;
    this.optionsFragmentContainer = optionsFragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeveloperOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeveloperOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout root that bind expects; adding to
    // parent happens only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_developer_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeveloperOptionsBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup jumps out of this block to the error path, with id naming the view that was
    // not found; if the toolbar is missing, the container is never looked up.
    missingId: {
      id = R.id.developerOptionsToolbar;
      Toolbar developerOptionsToolbar = rootView.findViewById(id);
      if (developerOptionsToolbar == null) {
        break missingId;
      }

      id = R.id.optionsFragmentContainer;
      FrameLayout optionsFragmentContainer = rootView.findViewById(id);
      if (optionsFragmentContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ActivityDeveloperOptionsBinding((LinearLayout) rootView, developerOptionsToolbar,
          optionsFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
