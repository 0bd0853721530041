/*
 * Binds the activity_dashboard layout to typed fields. inflate loads the layout, optionally adds
 * it to a parent, and passes the root to bind, which finds five required descendants by ID and
 * stores them with the LinearLayout root in final fields. A missing view makes bind throw a
 * NullPointerException naming the first absent resource, so callers get either every field
 * non-null or no binding.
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

public final class ActivityDashboardBinding implements ViewBinding {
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

  private ActivityDashboardBinding(@NonNull LinearLayout rootView,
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

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so it returns the layout root, not the parent;
    // otherwise bind would search the parent.
    View root = inflater.inflate(R.layout.activity_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDashboardBinding bind(@NonNull View rootView) {
    int id;
    // findViewById searches the root and all its descendants, so these views may sit at any depth
    // in the layout.
    missingId: {
      // Lookup order sets which ID is reported: with bottomWarningFrame present but
      // dashboard_container absent, id is left at R.id.dashboard_container and the message names
      // it.
      id = R.id.bottomWarningFrame;
      FrameLayout bottomWarningFrame = rootView.findViewById(id);
      if (bottomWarningFrame == null) {
        break missingId;
      }

      id = R.id.dashboard_container;
      FrameLayout dashboardContainer = rootView.findViewById(id);
      if (dashboardContainer == null) {
        break missingId;
      }

      id = R.id.dashboardHeader;
      DCTextView dashboardHeader = rootView.findViewById(id);
      if (dashboardHeader == null) {
        break missingId;
      }

      id = R.id.dashboardToolbar;
      Toolbar dashboardToolbar = rootView.findViewById(id);
      if (dashboardToolbar == null) {
        break missingId;
      }

      id = R.id.dashboardToolbarFrame;
      FrameLayout dashboardToolbarFrame = rootView.findViewById(id);
      if (dashboardToolbarFrame == null) {
        break missingId;
      }

      return new ActivityDashboardBinding((LinearLayout) rootView, bottomWarningFrame,
          dashboardContainer, dashboardHeader, dashboardToolbar, dashboardToolbarFrame);
    }
    // getResourceName converts the int ID back to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
