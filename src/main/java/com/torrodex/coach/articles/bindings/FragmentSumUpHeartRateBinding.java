/*
 * Binds the heart-rate sum-up layout, with a LinearLayout root, to eight child views: a plain
 * border view, an info container with hint, text and title labels, a PieChart, and two labels for
 * the chart. inflate creates the layout and calls bind. bind looks up each id in order and returns
 * a fully populated binding, or throws naming the first id it could not find.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;
import com.github.mikephil.charting.charts.PieChart;

public final class FragmentSumUpHeartRateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any kind of view carrying this id satisfies the lookup without a cast.
   */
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
   * A PieChart from the charting library. The layout must declare this exact type, or the typed
   * lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final PieChart sumUpHeartRatePieChart;

  @NonNull
  public final TextView sumUpHeartRatePieChartBpm;

  @NonNull
  public final TextView sumUpHeartRatePieChartPercent;

  /**
   * Private. bind is the only caller, and only after every lookup has returned non-null.
   */
  private FragmentSumUpHeartRateBinding(@NonNull LinearLayout rootView,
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
  public static FragmentSumUpHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource name differs from the class name. Callers should rely on this method
    // rather than inflating that resource themselves. parent is used only for layout params unless
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_activity_sum_up_heart_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSumUpHeartRateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order decides which id the error names. For example, with both the border and the
      // chart missing, only hrGraphInfoBorderTop is reported, because the first break skips every
      // later lookup.
      id = R.id.hrGraphInfoBorderTop;
      View hrGraphInfoBorderTop = ViewBindings.findChildViewById(rootView, id);
      if (hrGraphInfoBorderTop == null) {
        break missingId;
      }

      id = R.id.hrGraphInfoContainer;
      LinearLayout hrGraphInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (hrGraphInfoContainer == null) {
        break missingId;
      }

      id = R.id.hrGraphInfoHint;
      TextView hrGraphInfoHint = ViewBindings.findChildViewById(rootView, id);
      if (hrGraphInfoHint == null) {
        break missingId;
      }

      id = R.id.hrGraphInfoText;
      TextView hrGraphInfoText = ViewBindings.findChildViewById(rootView, id);
      if (hrGraphInfoText == null) {
        break missingId;
      }

      id = R.id.hrGraphInfoTitle;
      TextView hrGraphInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (hrGraphInfoTitle == null) {
        break missingId;
      }

      id = R.id.sumUpHeartRatePieChart;
      PieChart sumUpHeartRatePieChart = ViewBindings.findChildViewById(rootView, id);
      if (sumUpHeartRatePieChart == null) {
        break missingId;
      }

      id = R.id.sumUpHeartRatePieChartBpm;
      TextView sumUpHeartRatePieChartBpm = ViewBindings.findChildViewById(rootView, id);
      if (sumUpHeartRatePieChartBpm == null) {
        break missingId;
      }

      // Last lookup: reaching the constructor means all eight ids resolved.
      id = R.id.sumUpHeartRatePieChartPercent;
      TextView sumUpHeartRatePieChartPercent = ViewBindings.findChildViewById(rootView, id);
      if (sumUpHeartRatePieChartPercent == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new FragmentSumUpHeartRateBinding((LinearLayout) rootView, hrGraphInfoBorderTop,
          hrGraphInfoContainer, hrGraphInfoHint, hrGraphInfoText, hrGraphInfoTitle,
          sumUpHeartRatePieChart, sumUpHeartRatePieChartBpm, sumUpHeartRatePieChartPercent);
    }
    // id holds the failing id, so the message names it in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
