/*
 * Gives typed access to the ten child views of the measure-curve summary layout, whose root is a
 * RelativeLayout. inflate builds the tree from R.layout.fragment_activity_sum_up_measure_curve and
 * passes it to bind, and bind can also wrap a tree inflated elsewhere. bind resolves the ids in
 * field order. It either returns a binding with every field set or throws on the first id not
 * found, so code using the fields can rely on none being null. All references are final and fixed
 * at bind time.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.github.mikephil.charting.charts.LineChart;

public final class FragmentActivitySumUpMeasureCurveBinding implements ViewBinding {
  /**
   * Top-level RelativeLayout of the layout, returned by getRoot. bind fills it by casting the view
   * it is given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SeekBar seekBarPointer;

  @NonNull
  public final RelativeLayout seekBarThumbExt;

  @NonNull
  public final RelativeLayout sumUpMeasureDetail;

  @NonNull
  public final TextView sumUpMeasureHeadingText;

  /**
   * Line chart from the MPAndroidChart library. The layout must declare this id with that class,
   * since the lookup result is cast to LineChart.
   */
  @NonNull
  public final LineChart sumUpMeasureLineChart;

  @NonNull
  public final RelativeLayout sumUpMeasurePicker;

  @NonNull
  public final View sumUpMeasureSeparator;

  @NonNull
  public final TextView sumUpMeasureText1;

  @NonNull
  public final TextView sumUpMeasureText2;

  @NonNull
  public final ImageView sumUpMetricIcon;

  private FragmentActivitySumUpMeasureCurveBinding(@NonNull RelativeLayout rootView,
      @NonNull SeekBar seekBarPointer, @NonNull RelativeLayout seekBarThumbExt,
      @NonNull RelativeLayout sumUpMeasureDetail, @NonNull TextView sumUpMeasureHeadingText,
      @NonNull LineChart sumUpMeasureLineChart, @NonNull RelativeLayout sumUpMeasurePicker,
      @NonNull View sumUpMeasureSeparator, @NonNull TextView sumUpMeasureText1,
      @NonNull TextView sumUpMeasureText2, @NonNull ImageView sumUpMetricIcon) {
    this.rootView = rootView;
    this.seekBarPointer = seekBarPointer;
    this.seekBarThumbExt = seekBarThumbExt;
    this.sumUpMeasureDetail = sumUpMeasureDetail;
    this.sumUpMeasureHeadingText = sumUpMeasureHeadingText;
    this.sumUpMeasureLineChart = sumUpMeasureLineChart;
    this.sumUpMeasurePicker = sumUpMeasurePicker;
    this.sumUpMeasureSeparator = sumUpMeasureSeparator;
    this.sumUpMeasureText1 = sumUpMeasureText1;
    this.sumUpMeasureText2 = sumUpMeasureText2;
    this.sumUpMetricIcon = sumUpMetricIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivitySumUpMeasureCurveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent container and without attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivitySumUpMeasureCurveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout root itself. The parent
    // only supplies layout parameters, and addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_activity_sum_up_measure_curve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivitySumUpMeasureCurveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // findViewById walks rootView and its descendants and returns null when no view has the id.
      // Its generic result is cast to the declared type on assignment.
      id = R.id.seekBarPointer;
      SeekBar seekBarPointer = rootView.findViewById(id);
      if (seekBarPointer == null) {
        break missingId;
      }

      id = R.id.seekBarThumbExt;
      RelativeLayout seekBarThumbExt = rootView.findViewById(id);
      if (seekBarThumbExt == null) {
        break missingId;
      }

      id = R.id.sumUpMeasureDetail;
      RelativeLayout sumUpMeasureDetail = rootView.findViewById(id);
      if (sumUpMeasureDetail == null) {
        break missingId;
      }

      id = R.id.sumUpMeasureHeadingText;
      TextView sumUpMeasureHeadingText = rootView.findViewById(id);
      if (sumUpMeasureHeadingText == null) {
        break missingId;
      }

      id = R.id.sumUpMeasureLineChart;
      LineChart sumUpMeasureLineChart = rootView.findViewById(id);
      if (sumUpMeasureLineChart == null) {
        break missingId;
      }

      id = R.id.sumUpMeasurePicker;
      RelativeLayout sumUpMeasurePicker = rootView.findViewById(id);
      if (sumUpMeasurePicker == null) {
        break missingId;
      }

      id = R.id.sumUpMeasureSeparator;
      View sumUpMeasureSeparator = rootView.findViewById(id);
      if (sumUpMeasureSeparator == null) {
        break missingId;
      }

      id = R.id.sumUpMeasureText1;
      TextView sumUpMeasureText1 = rootView.findViewById(id);
      if (sumUpMeasureText1 == null) {
        break missingId;
      }

      id = R.id.sumUpMeasureText2;
      TextView sumUpMeasureText2 = rootView.findViewById(id);
      if (sumUpMeasureText2 == null) {
        break missingId;
      }

      id = R.id.sumUpMetricIcon;
      ImageView sumUpMetricIcon = rootView.findViewById(id);
      if (sumUpMetricIcon == null) {
        break missingId;
      }

      // Only reached after all ten lookups succeed. The RelativeLayout cast requires bind to be
      // given the layout's own root, not a parent or another view.
      return new FragmentActivitySumUpMeasureCurveBinding((RelativeLayout) rootView, seekBarPointer,
          seekBarThumbExt, sumUpMeasureDetail, sumUpMeasureHeadingText, sumUpMeasureLineChart,
          sumUpMeasurePicker, sumUpMeasureSeparator, sumUpMeasureText1, sumUpMeasureText2,
          sumUpMetricIcon);
    }
    // Turns the numeric id back into its resource name, so the exception text names the layout id,
    // for example one ending in id/sumUpMeasurePicker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
