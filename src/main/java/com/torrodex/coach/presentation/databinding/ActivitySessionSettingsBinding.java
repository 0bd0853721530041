/*
 * Wraps the inflated session settings layout and holds typed references to its RelativeLayout
 * root, two FrameLayouts, a header TextView and a Toolbar. Callers either inflate the layout
 * through one of the inflate overloads or pass an existing view to bind. Both routes end in bind,
 * which finds every child by id and builds the instance through the private constructor, or throws
 * if any child is missing.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class ActivitySessionSettingsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bottomWarningFrame;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final TextView sessionSettingsHeader;

  @NonNull
  public final Toolbar sessionSettingsToolbar;

  private ActivitySessionSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bottomWarningFrame, @NonNull FrameLayout mainContainer,
      @NonNull TextView sessionSettingsHeader, @NonNull Toolbar sessionSettingsToolbar) {
    this.rootView = rootView;
    this.bottomWarningFrame = bottomWarningFrame;
    this.mainContainer = mainContainer;
    this.sessionSettingsHeader = sessionSettingsHeader;
    this.sessionSettingsToolbar = sessionSettingsToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySessionSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to resolve the root's layout attributes
    // against, and the result is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySessionSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here so the inflater returns the layout root itself rather than the parent,
    // while a non-null parent still supplies matching layout params. Attaching is done by hand
    // below, and it fails at addView if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_session_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySessionSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the exception can name the missing view.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and reaching the throw with
    // id still naming the absent view. For example, if main_container is missing,
    // bottomWarningFrame was already found and the message ends with main_container's resource
    // name. Only the first missing id in this order is reported.
    missingId: {
      id = R.id.bottomWarningFrame;
      FrameLayout bottomWarningFrame = rootView.findViewById(R.id.bottomWarningFrame);
      if (bottomWarningFrame == null) {
        break missingId;
      }

      id = R.id.main_container;
      FrameLayout mainContainer = rootView.findViewById(R.id.main_container);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.sessionSettingsHeader;
      TextView sessionSettingsHeader = rootView.findViewById(R.id.sessionSettingsHeader);
      if (sessionSettingsHeader == null) {
        break missingId;
      }

      id = R.id.sessionSettingsToolbar;
      Toolbar sessionSettingsToolbar = rootView.findViewById(R.id.sessionSettingsToolbar);
      if (sessionSettingsToolbar == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a root of another type raises
      // ClassCastException here instead of the missing-view error.
      return new ActivitySessionSettingsBinding((RelativeLayout) rootView, bottomWarningFrame,
          mainContainer, sessionSettingsHeader, sessionSettingsToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
