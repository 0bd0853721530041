/*
 * Holds typed references to the views of the fragment_dashboard_coaching_target layout, whose root
 * is a ViewFlipper. inflate builds the view tree and passes its root to bind. bind looks up each
 * required child by id, stops at the first one not found, and otherwise hands all references to
 * the private constructor. The root itself also fills the viewFlipper field, and the
 * widgetCoachingZone subtree is wrapped in its own TargetZoneBinding.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrodex.coach.presentation.dashboard.view.MetricTextView;
import com.geonaute.geonaute.R;

public final class CoachingTargetBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final LinearLayout noCardioContainer;

  @NonNull
  public final ImageView noCardioImage;

  @NonNull
  public final TextView noCardioLabel;

  @NonNull
  public final MetricTextView targetMainMetric;

  @NonNull
  public final MetricTextView targetSecondaryMetric;

  @NonNull
  public final LinearLayout targetZone;

  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * Nested binding over the widgetCoachingZone subtree, so the views inside it are reached through
   * this object rather than looked up here.
   */
  @NonNull
  public final TargetZoneBinding coachingZone;

  private CoachingTargetBinding(@NonNull ViewFlipper rootView,
      @NonNull LinearLayout noCardioContainer, @NonNull ImageView noCardioImage,
      @NonNull TextView noCardioLabel, @NonNull MetricTextView targetMainMetric,
      @NonNull MetricTextView targetSecondaryMetric, @NonNull LinearLayout targetZone,
      @NonNull ViewFlipper viewFlipper, @NonNull TargetZoneBinding coachingZone) {
    this.rootView = rootView;
    this.noCardioContainer = noCardioContainer;
    this.noCardioImage = noCardioImage;
    this.noCardioLabel = noCardioLabel;
    this.targetMainMetric = targetMainMetric;
    this.targetSecondaryMetric = targetSecondaryMetric;
    this.targetZone = targetZone;
    this.viewFlipper = viewFlipper;
    this.coachingZone = coachingZone;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static CoachingTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for parent
    // without adding the view; the add happens next only on request. With attachToParent true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_dashboard_coaching_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoachingTargetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.noCardio;
      LinearLayout noCardioContainer = ViewBindings.findChildViewById(rootView, id);
      if (noCardioContainer == null) {
        break missingId;
      }

      id = R.id.noCardioImage;
      ImageView noCardioImage = ViewBindings.findChildViewById(rootView, id);
      if (noCardioImage == null) {
        break missingId;
      }

      id = R.id.noCardioLabel;
      TextView noCardioLabel = ViewBindings.findChildViewById(rootView, id);
      if (noCardioLabel == null) {
        break missingId;
      }

      id = R.id.targetMainMetricView;
      MetricTextView targetMainMetric = ViewBindings.findChildViewById(rootView, id);
      if (targetMainMetric == null) {
        break missingId;
      }

      id = R.id.targetSecondaryMetricView;
      MetricTextView targetSecondaryMetric = ViewBindings.findChildViewById(rootView, id);
      if (targetSecondaryMetric == null) {
        break missingId;
      }

      id = R.id.targetZone;
      LinearLayout targetZone = ViewBindings.findChildViewById(rootView, id);
      if (targetZone == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById searches only below
      // rootView and never matches the root itself; a root that is not a ViewFlipper fails here
      // with ClassCastException.
      ViewFlipper viewFlipper = (ViewFlipper) rootView;

      id = R.id.widgetCoachingZone;
      View coachingZone = ViewBindings.findChildViewById(rootView, id);
      if (coachingZone == null) {
        break missingId;
      }
      // The found view is only the include's root; TargetZoneBinding.bind resolves the views
      // inside it, so a failure there comes out of that call rather than this method's missing-id
      // path.
      TargetZoneBinding coachingZoneBinding = TargetZoneBinding.bind(coachingZone);

      return new CoachingTargetBinding((ViewFlipper) rootView, noCardioContainer, noCardioImage,
          noCardioLabel, targetMainMetric, targetSecondaryMetric, targetZone, viewFlipper,
          coachingZoneBinding);
    }
    // Reached only via break, so id holds the lookup that failed. For example, if noCardioImage
    // and targetZone are both absent, the checks stop at noCardioImage and the message names it;
    // getResourceName turns the int id into its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
