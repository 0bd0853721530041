package com.torrodex.coach.articles.bindings;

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
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;
import com.github.mikephil.charting.charts.LineChart;

public final class SumUpMeasureCurveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SeekBar seekBarPointer;

  @NonNull
  public final RelativeLayout seekBarThumbExt;

  @NonNull
  public final RelativeLayout sumUpMeasureDetail;

  @NonNull
  public final TextView headingText;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final RelativeLayout picker;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final ImageView metricIcon;

  private SumUpMeasureCurveBinding(@NonNull RelativeLayout rootView,
      @NonNull SeekBar seekBarPointer, @NonNull RelativeLayout seekBarThumbExt,
      @NonNull RelativeLayout sumUpMeasureDetail, @NonNull TextView headingText,
      @NonNull LineChart lineChart, @NonNull RelativeLayout picker, @NonNull View separator,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull ImageView metricIcon) {
    this.rootView = rootView;
    this.seekBarPointer = seekBarPointer;
    this.seekBarThumbExt = seekBarThumbExt;
    this.sumUpMeasureDetail = sumUpMeasureDetail;
    this.headingText = headingText;
    this.lineChart = lineChart;
    this.picker = picker;
    this.separator = separator;
    this.text1 = text1;
    this.text2 = text2;
    this.metricIcon = metricIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SumUpMeasureCurveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, because with true it would return parent and bind would
    // search the wrong tree. addView below does the attaching and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_activity_sum_up_measure_curve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SumUpMeasureCurveBinding bind(@NonNull View rootView) {
    // Resolves each required child view; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // Only the two seek bar ids lack the sumUpMeasure prefix, and the icon id uses sumUpMetric
      // instead, so a search of the layout by one prefix misses them.
      id = R.id.seekBarPointer;
      SeekBar seekBarPointer = ViewBindings.findChildViewById(rootView, id);
      if (seekBarPointer == null) {
        break missingId;
      }

      id = R.id.seekBarThumbExt;
      RelativeLayout seekBarThumbExt = ViewBindings.findChildViewById(rootView, id);
      if (seekBarThumbExt == null) {
        break missingId;
      }

      id = R.id.sumUpMeasureDetail;
      RelativeLayout sumUpMeasureDetail = ViewBindings.findChildViewById(rootView, id);
      if (sumUpMeasureDetail == null) {
        break missingId;
      }

      id = R.id.sumUpMeasureHeadingText;
      TextView headingText = ViewBindings.findChildViewById(rootView, id);
      if (headingText == null) {
        break missingId;
      }

      // The view at this id must be a LineChart; any other view type there makes the assignment
      // throw a ClassCastException.
      id = R.id.sumUpMeasureLineChart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.sumUpMeasurePicker;
      RelativeLayout picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      id = R.id.sumUpMeasureSeparator;
      // separator is typed as a plain View, so any view type at this id is accepted.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.sumUpMeasureText1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.sumUpMeasureText2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.sumUpMetricIcon;
      ImageView metricIcon = ViewBindings.findChildViewById(rootView, id);
      if (metricIcon == null) {
        break missingId;
      }

      // Arguments follow constructor order. With three RelativeLayout and three TextView
      // parameters, swapping two of the same type still compiles, so keep this order in step with
      // the constructor.
      return new SumUpMeasureCurveBinding((RelativeLayout) rootView, seekBarPointer, seekBarThumbExt, sumUpMeasureDetail, headingText, lineChart, picker, separator, text1, text2, metricIcon);
    }
    // id still holds the failed lookup, so for example a missing chart is reported by the
    // sumUpMeasureLineChart name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
