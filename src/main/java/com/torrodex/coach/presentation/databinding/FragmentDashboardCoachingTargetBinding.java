/*
 * Binds the coaching target layout, whose root is a ViewFlipper, to typed fields. These cover a
 * no-cardio panel (container, image, label), a target zone with main and secondary
 * MetricTextViews, and an included coaching-zone widget. inflate builds
 * R.layout.fragment_dashboard_coaching_target and passes the root to bind. bind checks seven
 * lookups in order and either returns the binding or throws naming the first missing id.
 */
package com.torrodex.coach.presentation.databinding;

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

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.dashboard.view.MetricTextView;

public final class FragmentDashboardCoachingTargetBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final LinearLayout noCardio;

  @NonNull
  public final ImageView noCardioImage;

  @NonNull
  public final TextView noCardioLabel;

  @NonNull
  public final MetricTextView targetMainMetricView;

  @NonNull
  public final MetricTextView targetSecondaryMetricView;

  @NonNull
  public final LinearLayout targetZone;

  /**
   * Refers to the root ViewFlipper itself, the same object getRoot returns; bind fills it by
   * casting rather than by lookup.
   */
  @NonNull
  public final ViewFlipper viewPager;

  /**
   * Nested binding for the included coaching-zone widget, built by WidgetCoachingZoneBinding.bind
   * from the view found under the include id.
   */
  @NonNull
  public final WidgetCoachingZoneBinding widgetCoachingZone;

  /**
   * Takes the root twice, once as rootView and once as viewPager. Only bind calls it, after every
   * lookup has returned a view.
   */
  private FragmentDashboardCoachingTargetBinding(@NonNull ViewFlipper rootView,
      @NonNull LinearLayout noCardio, @NonNull ImageView noCardioImage,
      @NonNull TextView noCardioLabel, @NonNull MetricTextView targetMainMetricView,
      @NonNull MetricTextView targetSecondaryMetricView, @NonNull LinearLayout targetZone,
      @NonNull ViewFlipper viewPager, @NonNull WidgetCoachingZoneBinding widgetCoachingZone) {
    this.rootView = rootView;
    this.noCardio = noCardio;
    this.noCardioImage = noCardioImage;
    this.noCardioLabel = noCardioLabel;
    this.targetMainMetricView = targetMainMetricView;
    this.targetSecondaryMetricView = targetSecondaryMetricView;
    this.targetZone = targetZone;
    this.viewPager = viewPager;
    this.widgetCoachingZone = widgetCoachingZone;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardCoachingTargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false so the layout root, not the parent, comes back for bind. A true
   * attachToParent then adds it to parent by hand, which needs a non-null parent.
   */
  @NonNull
  public static FragmentDashboardCoachingTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dashboard_coaching_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardCoachingTargetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.noCardio;
      LinearLayout noCardio = rootView.findViewById(id);
      if (noCardio == null) {
        break missingId;
      }

      id = R.id.noCardioImage;
      ImageView noCardioImage = rootView.findViewById(id);
      if (noCardioImage == null) {
        break missingId;
      }

      id = R.id.noCardioLabel;
      TextView noCardioLabel = rootView.findViewById(id);
      if (noCardioLabel == null) {
        break missingId;
      }

      id = R.id.targetMainMetricView;
      MetricTextView targetMainMetricView = rootView.findViewById(id);
      if (targetMainMetricView == null) {
        break missingId;
      }

      id = R.id.targetSecondaryMetricView;
      MetricTextView targetSecondaryMetricView = rootView.findViewById(id);
      if (targetSecondaryMetricView == null) {
        break missingId;
      }

      id = R.id.targetZone;
      LinearLayout targetZone = rootView.findViewById(id);
      if (targetZone == null) {
        break missingId;
      }

      // A cast, not a lookup, so it cannot break the block, but it throws ClassCastException if
      // the root is not a ViewFlipper.
      ViewFlipper viewPager = (ViewFlipper) rootView;

      // The include is resolved last: if it is absent, id holds R.id.widgetCoachingZone and the
      // message names it, even though all six earlier views were found.
      id = R.id.widgetCoachingZone;
      View widgetCoachingZone = rootView.findViewById(id);
      if (widgetCoachingZone == null) {
        break missingId;
      }
      WidgetCoachingZoneBinding binding_widgetCoachingZone = WidgetCoachingZoneBinding.bind(widgetCoachingZone);

      return new FragmentDashboardCoachingTargetBinding((ViewFlipper) rootView, noCardio,
          noCardioImage, noCardioLabel, targetMainMetricView, targetSecondaryMetricView, targetZone,
          viewPager, binding_widgetCoachingZone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
