/*
 * Binds the item_metric layout, whose LinearLayout root is exposed both as getRoot and as
 * metricBox. bind casts the root first, then finds five children in order: the full frame, icon,
 * name, name frame and value, including the custom MetricTextView and DCTextView types. The first
 * child not found stops the lookup and is reported by its resource name; the rest are not
 * searched.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.common.view.DCTextView;
import com.torrodex.coach.presentation.dashboard.view.MetricTextView;

public final class ItemMetricBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout metricBox;

  @NonNull
  public final LinearLayout metricFullFrame;

  @NonNull
  public final ImageView metricIcon;

  @NonNull
  public final MetricTextView metricName;

  @NonNull
  public final LinearLayout metricNameFrame;

  @NonNull
  public final DCTextView metricValue;

  private ItemMetricBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout metricBox,
      @NonNull LinearLayout metricFullFrame, @NonNull ImageView metricIcon,
      @NonNull MetricTextView metricName, @NonNull LinearLayout metricNameFrame,
      @NonNull DCTextView metricValue) {
    this.rootView = rootView;
    this.metricBox = metricBox;
    this.metricFullFrame = metricFullFrame;
    this.metricIcon = metricIcon;
    this.metricName = metricName;
    this.metricNameFrame = metricNameFrame;
    this.metricValue = metricValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMetricBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMetricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_metric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMetricBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // metricBox needs no lookup because it is the root itself; being first, it is cast before
      // any id is set, so a wrong root type throws ClassCastException rather than the missing-view
      // exception.
      LinearLayout metricBox = (LinearLayout) rootView;

      id = R.id.metric_full_frame;
      LinearLayout metricFullFrame = rootView.findViewById(id);
      if (metricFullFrame == null) {
        break missingId;
      }

      id = R.id.metric_icon;
      ImageView metricIcon = rootView.findViewById(id);
      if (metricIcon == null) {
        break missingId;
      }

      id = R.id.metric_name;
      // findViewById is generic, so the result is cast to MetricTextView implicitly; a view with
      // this id but of another class would throw ClassCastException here rather than break.
      MetricTextView metricName = rootView.findViewById(id);
      if (metricName == null) {
        break missingId;
      }

      id = R.id.metric_name_frame;
      LinearLayout metricNameFrame = rootView.findViewById(id);
      if (metricNameFrame == null) {
        break missingId;
      }

      id = R.id.metric_value;
      DCTextView metricValue = rootView.findViewById(id);
      if (metricValue == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as metricBox, so both fields hold the same
      // LinearLayout.
      return new ItemMetricBinding((LinearLayout) rootView, metricBox, metricFullFrame, metricIcon,
          metricName, metricNameFrame, metricValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
