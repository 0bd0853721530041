/*
 * Inflates or wraps the dashboard layout, whose LinearLayout root holds a warning frame, a content
 * container, a header text view and a toolbar inside its own frame. Both inflate overloads end in
 * bind, which finds the five children by id and builds the binding; a missing child stops the
 * process with a NullPointerException naming that id. The one-argument inflate leaves the view
 * detached, while the three-argument one lets the caller attach it to a parent.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrodex.coach.presentation.common.view.DCTextView;
import com.geonaute.geonaute.R;

public final class DashboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bottomWarningFrame;

  @NonNull
  public final FrameLayout dashboardContainer;

  @NonNull
  public final DCTextView dashboardHeader;

  @NonNull
  public final Toolbar dashboardToolbar;

  @NonNull
  public final FrameLayout dashboardToolbarFrame;

  private DashboardBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bottomWarningFrame, @NonNull FrameLayout dashboardContainer,
      @NonNull DCTextView dashboardHeader, @NonNull Toolbar dashboardToolbar,
      @NonNull FrameLayout dashboardToolbarFrame) {
    this.rootView = rootView;
    this.bottomWarningFrame = bottomWarningFrame;
    this.dashboardContainer = dashboardContainer;
    this.dashboardHeader = dashboardHeader;
    this.dashboardToolbar = dashboardToolbar;
    this.dashboardToolbarFrame = dashboardToolbarFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and false, so the returned root has no parent and no layout parameters from
   * one; the caller has to place it in a view tree.
   */
  @NonNull
  public static DashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout
    // parameters and the view is added by hand below. parent must be non-null when attachToParent
    // is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Five lookups run in field order, and the first null one ends the block with id naming it.
    missingId: {
      id = R.id.bottomWarningFrame;
      FrameLayout bottomWarningFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomWarningFrame == null) {
        break missingId;
      }

      id = R.id.dashboard_container;
      FrameLayout dashboardContainer = ViewBindings.findChildViewById(rootView, id);
      if (dashboardContainer == null) {
        break missingId;
      }

      id = R.id.dashboardHeader;
      DCTextView dashboardHeader = ViewBindings.findChildViewById(rootView, id);
      if (dashboardHeader == null) {
        break missingId;
      }

      id = R.id.dashboardToolbar;
      Toolbar dashboardToolbar = ViewBindings.findChildViewById(rootView, id);
      if (dashboardToolbar == null) {
        break missingId;
      }

      id = R.id.dashboardToolbarFrame;
      FrameLayout dashboardToolbarFrame = ViewBindings.findChildViewById(rootView, id);
      if (dashboardToolbarFrame == null) {
        break missingId;
      }

      return new DashboardBinding((LinearLayout) rootView, bottomWarningFrame, dashboardContainer,
          dashboardHeader, dashboardToolbar, dashboardToolbarFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
