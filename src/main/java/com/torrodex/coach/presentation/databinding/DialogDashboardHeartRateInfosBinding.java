/*
 * Holds the close button and the hrZonesInfo RecyclerView of the dialog_dashboard_heart_rate_infos
 * layout, under a LinearLayout root. inflate builds the layout and passes it to bind, which finds
 * both children or throws a NullPointerException naming the first absent id.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class DialogDashboardHeartRateInfosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  /**
   * Only looked up here; this class attaches no adapter, so the list shows nothing until a caller
   * sets one.
   */
  @NonNull
  public final RecyclerView hrZonesInfo;

  private DialogDashboardHeartRateInfosBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton closeButton, @NonNull RecyclerView hrZonesInfo) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.hrZonesInfo = hrZonesInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater drops the root's layout_* attributes, since it has no container
   * to build layout params from.
   */
  @NonNull
  public static DialogDashboardHeartRateInfosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDashboardHeartRateInfosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_dashboard_heart_rate_infos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDashboardHeartRateInfosBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its id.
    int id;
    // If closeButton is missing, the message names closeButton even when hrZonesInfo is missing
    // too, because the checks stop at the first failure.
    missingId: {
      id = R.id.closeButton;
      ImageButton closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.hrZonesInfo;
      RecyclerView hrZonesInfo = rootView.findViewById(id);
      if (hrZonesInfo == null) {
        break missingId;
      }

      return new DialogDashboardHeartRateInfosBinding((LinearLayout) rootView, closeButton,
          hrZonesInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
