/*
 * Binds the activity_auth layout to typed view fields. inflate loads the layout and hands its root
 * to bind, which looks up five required child views by ID and stores them with the LinearLayout
 * root. The first lookup that returns null aborts bind with a NullPointerException naming that
 * view's resource, so a layout lacking any of these IDs fails at bind time instead of on later
 * field access.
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
import com.torrodex.coach.presentation.common.view.DCTextView;

public final class ActivityAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout authContainer;

  @NonNull
  public final DCTextView authHeader;

  @NonNull
  public final Toolbar authToolbar;

  @NonNull
  public final FrameLayout authToolbarFrame;

  @NonNull
  public final FrameLayout bottomWarningFrame;

  private ActivityAuthBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout authContainer,
      @NonNull DCTextView authHeader, @NonNull Toolbar authToolbar,
      @NonNull FrameLayout authToolbarFrame, @NonNull FrameLayout bottomWarningFrame) {
    this.rootView = rootView;
    this.authContainer = authContainer;
    this.authHeader = authHeader;
    this.authToolbar = authToolbar;
    this.authToolbarFrame = authToolbarFrame;
    this.bottomWarningFrame = bottomWarningFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated detached, and attachToParent false keeps the null parent
    // from being touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout root itself, which bind
    // needs, rather than the parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_auth, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, despite its Nullable mark.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block past the constructor, leaving id set to
    // the ID that was not found.
    missingId: {
      id = R.id.authContainer;
      FrameLayout authContainer = rootView.findViewById(id);
      if (authContainer == null) {
        break missingId;
      }

      id = R.id.authHeader;
      DCTextView authHeader = rootView.findViewById(id);
      if (authHeader == null) {
        break missingId;
      }

      id = R.id.authToolbar;
      Toolbar authToolbar = rootView.findViewById(id);
      if (authToolbar == null) {
        break missingId;
      }

      id = R.id.authToolbarFrame;
      FrameLayout authToolbarFrame = rootView.findViewById(id);
      if (authToolbarFrame == null) {
        break missingId;
      }

      id = R.id.bottomWarningFrame;
      FrameLayout bottomWarningFrame = rootView.findViewById(id);
      if (bottomWarningFrame == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new ActivityAuthBinding((LinearLayout) rootView, authContainer, authHeader,
          authToolbar, authToolbarFrame, bottomWarningFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
