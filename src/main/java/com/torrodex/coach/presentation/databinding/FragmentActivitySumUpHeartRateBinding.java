/*
 * Holds typed references to the views of the heart-rate summary layout so callers reach them as
 * fields instead of repeated id lookups. Both inflate overloads build the tree from
 * R.layout.fragment_activity_sum_up_heart_rate and pass its root to bind, which can also be called
 * directly on a tree inflated elsewhere. bind looks up eight child ids under the root in field
 * order. It either returns a binding holding all of them or throws naming the first id it could
 * not find, so a binding is never partly filled. getRoot hands back the top-level LinearLayout for
 * attaching to a fragment or container.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.github.mikephil.charting.charts.PieChart;

public final class FragmentActivitySumUpHeartRateBinding implements ViewBinding {
  /**
   * The layout's top-level view stays private and is reached through getRoot. bind fills it by
   * casting the view it receives to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View hrGraphInfoBorderTop;

  @NonNull
  public final LinearLayout hrGraphInfoContainer;

  @NonNull
  public final TextView hrGraphInfoHint;

  @NonNull
  public final TextView hrGraphInfoText;

  @NonNull
  public final TextView hrGraphInfoTitle;

  /**
   * Chart view type from the MPAndroidChart library. The layout must declare this id with that
   * class, or the typed lookup in bind fails with a ClassCastException.
   */
  @NonNull
  public final PieChart sumUpHeartRatePieChart;

  @NonNull
  public final TextView sumUpHeartRatePieChartBpm;

  @NonNull
  public final TextView sumUpHeartRatePieChartPercent;

  private FragmentActivitySumUpHeartRateBinding(@NonNull LinearLayout rootView,
      @NonNull View hrGraphInfoBorderTop, @NonNull LinearLayout hrGraphInfoContainer,
      @NonNull TextView hrGraphInfoHint, @NonNull TextView hrGraphInfoText,
      @NonNull TextView hrGraphInfoTitle, @NonNull PieChart sumUpHeartRatePieChart,
      @NonNull TextView sumUpHeartRatePieChartBpm,
      @NonNull TextView sumUpHeartRatePieChartPercent) {
    this.rootView = rootView;
    this.hrGraphInfoBorderTop = hrGraphInfoBorderTop;
    this.hrGraphInfoContainer = hrGraphInfoContainer;
    this.hrGraphInfoHint = hrGraphInfoHint;
    this.hrGraphInfoText = hrGraphInfoText;
    this.hrGraphInfoTitle = hrGraphInfoTitle;
    this.sumUpHeartRatePieChart = sumUpHeartRatePieChart;
    this.sumUpHeartRatePieChartBpm = sumUpHeartRatePieChartBpm;
    this.sumUpHeartRatePieChartPercent = sumUpHeartRatePieChartPercent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivitySumUpHeartRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivitySumUpHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout root rather than the parent.
    // The parent still serves to resolve the root's layout parameters, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.fragment_activity_sum_up_heart_rate, parent, false);
    // With attachToParent true, the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivitySumUpHeartRateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.hrGraphInfoBorderTop;
      View hrGraphInfoBorderTop = rootView.findViewById(id);
      if (hrGraphInfoBorderTop == null) {
        break missingId;
      }

      id = R.id.hrGraphInfoContainer;
      LinearLayout hrGraphInfoContainer = rootView.findViewById(id);
      if (hrGraphInfoContainer == null) {
        break missingId;
      }

      id = R.id.hrGraphInfoHint;
      TextView hrGraphInfoHint = rootView.findViewById(id);
      if (hrGraphInfoHint == null) {
        break missingId;
      }

      id = R.id.hrGraphInfoText;
      TextView hrGraphInfoText = rootView.findViewById(id);
      if (hrGraphInfoText == null) {
        break missingId;
      }

      id = R.id.hrGraphInfoTitle;
      TextView hrGraphInfoTitle = rootView.findViewById(id);
      if (hrGraphInfoTitle == null) {
        break missingId;
      }

      id = R.id.sumUpHeartRatePieChart;
      PieChart sumUpHeartRatePieChart = rootView.findViewById(id);
      if (sumUpHeartRatePieChart == null) {
        break missingId;
      }

      id = R.id.sumUpHeartRatePieChartBpm;
      TextView sumUpHeartRatePieChartBpm = rootView.findViewById(id);
      if (sumUpHeartRatePieChartBpm == null) {
        break missingId;
      }

      id = R.id.sumUpHeartRatePieChartPercent;
      TextView sumUpHeartRatePieChartPercent = rootView.findViewById(id);
      if (sumUpHeartRatePieChartPercent == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view. The cast needs the bound view to be a
      // LinearLayout, which holds when it is this layout's root.
      return new FragmentActivitySumUpHeartRateBinding((LinearLayout) rootView,
          hrGraphInfoBorderTop, hrGraphInfoContainer, hrGraphInfoHint, hrGraphInfoText,
          hrGraphInfoTitle, sumUpHeartRatePieChart, sumUpHeartRatePieChartBpm,
          sumUpHeartRatePieChartPercent);
    }
    // getResourceName gives the full package:type/entry form, so a missing hint text is reported
    // as 'Missing required view with ID: <package>:id/hrGraphInfoHint'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
