/*
 * Maps a metric item layout onto typed fields. inflate creates the layout detached, optionally
 * adds it to a parent, and hands it to bind. bind casts the root to LinearLayout, then looks up
 * five children in a fixed order and throws on the first one that is missing.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrodex.coach.presentation.common.view.DCTextView;
import com.torrodex.coach.presentation.dashboard.view.MetricTextView;
import com.geonaute.geonaute.R;

public final class ItemMetricBinding implements ViewBinding {
  private final LinearLayout root;

  /**
   * Holds the same LinearLayout as root and getRoot. It exists separately because the root view
   * carries its own id in the layout.
   */
  public final LinearLayout rootView;

  public final LinearLayout metricFullFrame;

  public final ImageView metricIcon;

  public final MetricTextView metricName;

  public final LinearLayout metricNameFrame;

  public final DCTextView metricValue;

  private ItemMetricBinding(LinearLayout root, LinearLayout rootView, LinearLayout metricFullFrame,
      ImageView metricIcon, MetricTextView metricName, LinearLayout metricNameFrame,
      DCTextView metricValue) {
    this.root = root;
    this.rootView = rootView;
    this.metricFullFrame = metricFullFrame;
    this.metricIcon = metricIcon;
    this.metricName = metricName;
    this.metricNameFrame = metricNameFrame;
    this.metricValue = metricValue;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static ItemMetricBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated against parent without attaching, so the layout root rather than the
    // parent is returned. Attaching needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.item_metric, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemMetricBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view error.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.metric_full_frame;
      LinearLayout metricFullFrame = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (metricFullFrame == null) {
        break missingId;
      }

      id = R.id.metric_icon;
      ImageView metricIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (metricIcon == null) {
        break missingId;
      }

      id = R.id.metric_name;
      MetricTextView metricName = (MetricTextView) ViewBindings.findChildViewById(rootView, id);
      if (metricName == null) {
        break missingId;
      }

      id = R.id.metric_name_frame;
      LinearLayout metricNameFrame = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (metricNameFrame == null) {
        break missingId;
      }

      id = R.id.metric_value;
      DCTextView metricValue = (DCTextView) ViewBindings.findChildViewById(rootView, id);
      if (metricValue == null) {
        break missingId;
      }

      // The root is passed twice, so root and rootView refer to one object.
      return new ItemMetricBinding((LinearLayout) rootView, rootView_, metricFullFrame, metricIcon, metricName, metricNameFrame, metricValue);
    }
    // The message carries the resource name of the last id tried. If metric_icon is absent, for
    // example, the name and value views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
