/*
 * Binds the stats summary layout: a LinearLayout root with three FrameLayout containers, a
 * LinearLayout named spinners and two Spinners, all found by id in bind. inflate creates the tree
 * from R.layout.fragment_activity_sum_up_stats without letting the inflater attach it. bind then
 * checks the six ids in order and throws on the first missing one, so a returned binding has every
 * field non-null.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class FragmentActivitySumUpStatsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout curvesContainer;

  @NonNull
  public final FrameLayout lapsContainer;

  @NonNull
  public final LinearLayout spinners;

  /**
   * The two Spinner widgets are only held here. No adapter or listener is set by the binding, so
   * callers configure them after binding.
   */
  @NonNull
  public final Spinner sumUpLapSpinner;

  @NonNull
  public final Spinner sumUpMetricSpinner;

  @NonNull
  public final FrameLayout sumUpStatsContainer;

  private FragmentActivitySumUpStatsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout curvesContainer, @NonNull FrameLayout lapsContainer,
      @NonNull LinearLayout spinners, @NonNull Spinner sumUpLapSpinner,
      @NonNull Spinner sumUpMetricSpinner, @NonNull FrameLayout sumUpStatsContainer) {
    this.rootView = rootView;
    this.curvesContainer = curvesContainer;
    this.lapsContainer = lapsContainer;
    this.spinners = spinners;
    this.sumUpLapSpinner = sumUpLapSpinner;
    this.sumUpMetricSpinner = sumUpMetricSpinner;
    this.sumUpStatsContainer = sumUpStatsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivitySumUpStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivitySumUpStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the root take layout parameters from the
    // parent. The returned view stays the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_activity_sum_up_stats, parent, false);
    // A true attachToParent needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivitySumUpStatsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is assigned before its lookup, so after a break the code past the block reports the
    // right view. For example, if only sumUpLapSpinner is absent, id holds R.id.sumUpLapSpinner.
    missingId: {
      id = R.id.curvesContainer;
      FrameLayout curvesContainer = rootView.findViewById(id);
      if (curvesContainer == null) {
        break missingId;
      }

      id = R.id.lapsContainer;
      FrameLayout lapsContainer = rootView.findViewById(id);
      if (lapsContainer == null) {
        break missingId;
      }

      id = R.id.spinners;
      LinearLayout spinners = rootView.findViewById(id);
      if (spinners == null) {
        break missingId;
      }

      id = R.id.sumUpLapSpinner;
      Spinner sumUpLapSpinner = rootView.findViewById(id);
      if (sumUpLapSpinner == null) {
        break missingId;
      }

      id = R.id.sumUpMetricSpinner;
      Spinner sumUpMetricSpinner = rootView.findViewById(id);
      if (sumUpMetricSpinner == null) {
        break missingId;
      }

      id = R.id.sumUpStatsContainer;
      FrameLayout sumUpStatsContainer = rootView.findViewById(id);
      if (sumUpStatsContainer == null) {
        break missingId;
      }

      // The cast assumes the bound view is a LinearLayout, as this layout's root is.
      return new FragmentActivitySumUpStatsBinding((LinearLayout) rootView, curvesContainer,
          lapsContainer, spinners, sumUpLapSpinner, sumUpMetricSpinner, sumUpStatsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
