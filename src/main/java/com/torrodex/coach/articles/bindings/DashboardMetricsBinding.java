/*
 * Binds a layout whose root view is itself a RecyclerView. inflate creates it from the dashboard
 * metrics layout and bind casts the root, so getRoot and recyclerView both return the same
 * instance.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import com.geonaute.geonaute.R;

public final class DashboardMetricsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private DashboardMetricsBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardMetricsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the RecyclerView root itself, and a non-null parent only
    // lends its layout params. The addView that follows throws on a null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dashboard_metrics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardMetricsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup, because the root is the list. A root of any other type therefore
    // fails here with ClassCastException, not with a missing-view error.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new DashboardMetricsBinding((RecyclerView) rootView, recyclerView);
  }
}
