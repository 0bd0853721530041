/*
 * Binds the statistics layout to typed fields, allowing for layout variants that lack some
 * controls. As in the other bindings, inflate creates the tree and delegates to bind, and bind
 * throws for the first missing required view. Six views here are optional instead: the click hint,
 * both spinners and the week, month and year buttons. These are looked up without touching the
 * failure path and may stay null. Two included sub-layouts are wrapped in nested bindings.
 * statisticsRoot is the root view itself.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.main.statistics.chart.widget.StatisticsBarChart;

public final class FragmentStatisticsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final StatisticsBarChart barChart;

  /**
   * This field is null when the bound layout has no clickHint view, and callers must check for
   * that before use. The same holds for the spinners and the period buttons below.
   */
  @Nullable
  public final TextView clickHint;

  @NonNull
  public final TextView emptyMessage;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final IncludeStatisticsBinding includeStatistics;

  @Nullable
  public final Spinner metricTypeSpinner;

  @Nullable
  public final Button month;

  @NonNull
  public final ProgressBar progressBar;

  @Nullable
  public final Spinner sportSpinner;

  /**
   * This is the same object as getRoot's result, exposed under a second public name.
   */
  @NonNull
  public final FrameLayout statisticsRoot;

  @NonNull
  public final ViewNoDataBlockerBinding statsNoNetworkStub;

  @Nullable
  public final Button week;

  @Nullable
  public final Button year;

  private FragmentStatisticsBinding(@NonNull FrameLayout rootView,
      @NonNull StatisticsBarChart barChart, @Nullable TextView clickHint,
      @NonNull TextView emptyMessage, @NonNull TextView errorMessage,
      @NonNull IncludeStatisticsBinding includeStatistics, @Nullable Spinner metricTypeSpinner,
      @Nullable Button month, @NonNull ProgressBar progressBar, @Nullable Spinner sportSpinner,
      @NonNull FrameLayout statisticsRoot, @NonNull ViewNoDataBlockerBinding statsNoNetworkStub,
      @Nullable Button week, @Nullable Button year) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.clickHint = clickHint;
    this.emptyMessage = emptyMessage;
    this.errorMessage = errorMessage;
    this.includeStatistics = includeStatistics;
    this.metricTypeSpinner = metricTypeSpinner;
    this.month = month;
    this.progressBar = progressBar;
    this.sportSpinner = sportSpinner;
    this.statisticsRoot = statisticsRoot;
    this.statsNoNetworkStub = statsNoNetworkStub;
    this.week = week;
    this.year = year;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so bind sees the layout root. If attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatisticsBinding bind(@NonNull View rootView) {
    int id;
    // Only required lookups set id and can break out of this block. On failure the message
    // therefore always names a required view.
    missingId: {
      id = R.id.barChart;
      StatisticsBarChart barChart = (StatisticsBarChart) rootView.findViewById(id);
      if (barChart == null) {
        break missingId;
      }

      // Optional in some layout variants
      TextView clickHint = (TextView) rootView.findViewById(R.id.clickHint);

      id = R.id.emptyMessage;
      TextView emptyMessage = (TextView) rootView.findViewById(id);
      if (emptyMessage == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = (TextView) rootView.findViewById(id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.include_statistics;
      View include_statistics = rootView.findViewById(id);
      if (include_statistics == null) {
        break missingId;
      }
      IncludeStatisticsBinding binding_include_statistics = IncludeStatisticsBinding.bind(include_statistics);

      // Optional lookups skip both the id assignment and the null check. A missing spinner or
      // button leaves the field null and does not affect id or the failure path.
      Spinner metricTypeSpinner = (Spinner) rootView.findViewById(R.id.metricTypeSpinner);

      Button month = (Button) rootView.findViewById(R.id.month);

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      Spinner sportSpinner = (Spinner) rootView.findViewById(R.id.sportSpinner);

      // The cast needs no lookup, because the root itself is this view. It throws
      // ClassCastException if the root is not a FrameLayout.
      FrameLayout statisticsRoot = (FrameLayout) rootView;

      id = R.id.statsNoNetworkStub;
      View statsNoNetworkStub = rootView.findViewById(id);
      if (statsNoNetworkStub == null) {
        break missingId;
      }
      // The nested bind validates the included blocker layout's own children, and it throws from
      // there if any of them is missing.
      ViewNoDataBlockerBinding binding_statsNoNetworkStub = ViewNoDataBlockerBinding.bind(statsNoNetworkStub);

      Button week = (Button) rootView.findViewById(R.id.week);

      Button year = (Button) rootView.findViewById(R.id.year);

      return new FragmentStatisticsBinding((FrameLayout) rootView, barChart, clickHint,
          emptyMessage, errorMessage, binding_include_statistics, metricTypeSpinner, month,
          progressBar, sportSpinner, statisticsRoot, binding_statsNoNetworkStub, week, year);
    }
    // The last required id that was looked up is turned into its resource name. Optional ids never
    // reach this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
