/*
 * Holds typed references to the five required child views of the auth screen layout, whose root is
 * a LinearLayout. Both inflate overloads end in bind, which looks each child up by id and builds
 * the object only when every one is found. The fields are final, so a binding keeps pointing at
 * the same views for its whole life.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.torrodex.coach.presentation.common.view.DCTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class ActivityAuthBinding implements ViewBinding {
  /**
   * The view that bind received, cast to LinearLayout and returned by getRoot.
   */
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

  private ActivityAuthBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout authContainer, @NonNull DCTextView authHeader,
      @NonNull Toolbar authToolbar, @NonNull FrameLayout authToolbarFrame,
      @NonNull FrameLayout bottomWarningFrame) {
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
    // With no parent, the root gets no parent-derived layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view. The add happens below, and only on request. parent must be non-null
    // when attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing the error names the earliest
      // one, such as authContainer before authHeader.
      id = R.id.authContainer;
      FrameLayout authContainer = ViewBindings.findChildViewById(rootView, id);
      if (authContainer == null) {
        break missingId;
      }

      id = R.id.authHeader;
      DCTextView authHeader = ViewBindings.findChildViewById(rootView, id);
      if (authHeader == null) {
        break missingId;
      }

      id = R.id.authToolbar;
      Toolbar authToolbar = ViewBindings.findChildViewById(rootView, id);
      if (authToolbar == null) {
        break missingId;
      }

      id = R.id.authToolbarFrame;
      FrameLayout authToolbarFrame = ViewBindings.findChildViewById(rootView, id);
      if (authToolbarFrame == null) {
        break missingId;
      }

      id = R.id.bottomWarningFrame;
      FrameLayout bottomWarningFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomWarningFrame == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a LinearLayout.
      return new ActivityAuthBinding((LinearLayout) rootView, authContainer, authHeader,
          authToolbar, authToolbarFrame, bottomWarningFrame);
    }
    // id still holds the last id tried, which is the one whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
