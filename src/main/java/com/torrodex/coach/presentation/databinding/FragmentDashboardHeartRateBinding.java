/*
 * Binds the heart-rate dashboard layout to typed fields: ratio and value MetricTextViews, a seek
 * bar, a description, an info button, and the heart-rate zone frame with its image. inflate builds
 * R.layout.fragment_dashboard_heart_rate and passes the root to bind. bind runs eight lookups in
 * field order and either returns the binding or throws naming the first id it could not find.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.dashboard.view.MetricTextView;

public final class FragmentDashboardHeartRateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MetricTextView currentValueRatioView;

  @NonNull
  public final AppCompatSeekBar currentValueSeekView;

  @NonNull
  public final MetricTextView currentValueTextView;

  @NonNull
  public final TextView descriptionView;

  /**
   * Refers to the root LinearLayout itself, the same object getRoot returns; bind fills it by
   * cast, not lookup.
   */
  @NonNull
  public final LinearLayout heartZone;

  @NonNull
  public final FrameLayout heartZoneInfoFrame;

  @NonNull
  public final RelativeLayout hrZonesFrame;

  @NonNull
  public final ImageView hrZonesImageView;

  @NonNull
  public final Button infoButton;

  /**
   * Takes the root twice, as rootView and heartZone. It is private, so a binding exists only after
   * all eight lookups have found their views.
   */
  private FragmentDashboardHeartRateBinding(@NonNull LinearLayout rootView,
      @NonNull MetricTextView currentValueRatioView,
      @NonNull AppCompatSeekBar currentValueSeekView, @NonNull MetricTextView currentValueTextView,
      @NonNull TextView descriptionView, @NonNull LinearLayout heartZone,
      @NonNull FrameLayout heartZoneInfoFrame, @NonNull RelativeLayout hrZonesFrame,
      @NonNull ImageView hrZonesImageView, @NonNull Button infoButton) {
    this.rootView = rootView;
    this.currentValueRatioView = currentValueRatioView;
    this.currentValueSeekView = currentValueSeekView;
    this.currentValueTextView = currentValueTextView;
    this.descriptionView = descriptionView;
    this.heartZone = heartZone;
    this.heartZoneInfoFrame = heartZoneInfoFrame;
    this.hrZonesFrame = hrZonesFrame;
    this.hrZonesImageView = hrZonesImageView;
    this.infoButton = infoButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardHeartRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attach stays false in the inflate call because attaching there would return the parent instead
   * of the layout root bind expects. A true attachToParent adds the root afterwards and needs a
   * non-null parent.
   */
  @NonNull
  public static FragmentDashboardHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dashboard_heart_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardHeartRateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so that a break leaves it naming the missing view. For example,
    // if hrZonesFrame is absent, the first four lookups and heartZoneInfoFrame succeed and the
    // message names hrZonesFrame.
    missingId: {
      id = R.id.currentValueRatioView;
      MetricTextView currentValueRatioView = rootView.findViewById(id);
      if (currentValueRatioView == null) {
        break missingId;
      }

      id = R.id.currentValueSeekView;
      AppCompatSeekBar currentValueSeekView = rootView.findViewById(id);
      if (currentValueSeekView == null) {
        break missingId;
      }

      id = R.id.currentValueTextView;
      MetricTextView currentValueTextView = rootView.findViewById(id);
      if (currentValueTextView == null) {
        break missingId;
      }

      id = R.id.descriptionView;
      TextView descriptionView = rootView.findViewById(id);
      if (descriptionView == null) {
        break missingId;
      }

      // Cast instead of lookup, so it cannot break the block. A root that is not a LinearLayout
      // throws ClassCastException here, while id still holds R.id.descriptionView.
      LinearLayout heartZone = (LinearLayout) rootView;

      id = R.id.heartZoneInfoFrame;
      FrameLayout heartZoneInfoFrame = rootView.findViewById(id);
      if (heartZoneInfoFrame == null) {
        break missingId;
      }

      id = R.id.hrZonesFrame;
      RelativeLayout hrZonesFrame = rootView.findViewById(id);
      if (hrZonesFrame == null) {
        break missingId;
      }

      id = R.id.hrZonesImageView;
      ImageView hrZonesImageView = rootView.findViewById(id);
      if (hrZonesImageView == null) {
        break missingId;
      }

      id = R.id.infoButton;
      Button infoButton = rootView.findViewById(id);
      if (infoButton == null) {
        break missingId;
      }

      return new FragmentDashboardHeartRateBinding((LinearLayout) rootView, currentValueRatioView,
          currentValueSeekView, currentValueTextView, descriptionView, heartZone, heartZoneInfoFrame,
          hrZonesFrame, hrZonesImageView, infoButton);
    }
    // Maps the last stored id to its full resource name, read from rootView's resources, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
