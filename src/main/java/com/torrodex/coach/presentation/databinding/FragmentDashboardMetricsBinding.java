/*
 * Binds a layout whose root is itself a RecyclerView, so there is nothing to look up. bind checks
 * the root for null and exposes the same view both through getRoot and as settingsEntries. Inflate
 * reaches bind the same way as in the other dashboard bindings.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class FragmentDashboardMetricsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView settingsEntries;

  private FragmentDashboardMetricsBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView settingsEntries) {
    this.rootView = rootView;
    this.settingsEntries = settingsEntries;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardMetricsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardMetricsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dashboard_metrics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardMetricsBinding bind(@NonNull View rootView) {
    // This check is explicit because, with no findViewById call, nothing else would fail first on
    // a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the inflated root is not a RecyclerView.
    // settingsEntries and rootView end up as the same object.
    RecyclerView settingsEntries = (RecyclerView) rootView;

    return new FragmentDashboardMetricsBinding((RecyclerView) rootView, settingsEntries);
  }
}
