/*
 * Inflates the activity sum-up stats layout and binds, under a LinearLayout root, three frame
 * containers for curves, laps and the stats, plus a LinearLayout of spinners and a lap spinner and
 * a metric spinner. inflate hands its root to bind, which runs six lookups by id in field order
 * and builds the binding only if all succeed. When one is missing, bind stops there and throws a
 * NullPointerException whose message carries that view's resource name, so the later views are
 * never looked up.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class SumUpStatsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout curvesContainer;

  @NonNull
  public final FrameLayout lapsContainer;

  /**
   * Looked up by its own id like the other children, so it is a separate view from the root even
   * though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout spinners;

  /**
   * Searched for from the root rather than inside spinners, so the lookup does not depend on the
   * spinners view having been found first.
   */
  @NonNull
  public final Spinner sumUpLapSpinner;

  @NonNull
  public final Spinner sumUpMetricSpinner;

  @NonNull
  public final FrameLayout sumUpStatsContainer;

  private SumUpStatsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout curvesContainer,
      @NonNull FrameLayout lapsContainer, @NonNull LinearLayout spinners,
      @NonNull Spinner sumUpLapSpinner, @NonNull Spinner sumUpMetricSpinner,
      @NonNull FrameLayout sumUpStatsContainer) {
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
  public static SumUpStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, then attached by hand when attachToParent is true;
    // that path needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_activity_sum_up_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SumUpStatsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.curvesContainer;
      FrameLayout curvesContainer = ViewBindings.findChildViewById(rootView, id);
      if (curvesContainer == null) {
        break missingId;
      }

      id = R.id.lapsContainer;
      FrameLayout lapsContainer = ViewBindings.findChildViewById(rootView, id);
      if (lapsContainer == null) {
        break missingId;
      }

      id = R.id.spinners;
      LinearLayout spinners = ViewBindings.findChildViewById(rootView, id);
      if (spinners == null) {
        break missingId;
      }

      id = R.id.sumUpLapSpinner;
      Spinner sumUpLapSpinner = ViewBindings.findChildViewById(rootView, id);
      if (sumUpLapSpinner == null) {
        break missingId;
      }

      id = R.id.sumUpMetricSpinner;
      Spinner sumUpMetricSpinner = ViewBindings.findChildViewById(rootView, id);
      if (sumUpMetricSpinner == null) {
        break missingId;
      }

      id = R.id.sumUpStatsContainer;
      FrameLayout sumUpStatsContainer = ViewBindings.findChildViewById(rootView, id);
      if (sumUpStatsContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all six lookups have succeeded.
      return new SumUpStatsBinding((LinearLayout) rootView, curvesContainer, lapsContainer,
          spinners, sumUpLapSpinner, sumUpMetricSpinner, sumUpStatsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
