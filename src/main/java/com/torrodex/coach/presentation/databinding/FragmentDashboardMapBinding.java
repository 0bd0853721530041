/*
 * Binds the dashboard map layout, whose root is a RelativeLayout, to typed references for the map
 * frame, its blur and tint overlays, and the center, expand, reduce and map-type controls. Inflate
 * leads to bind, which looks up each view once and passes them all to the private constructor. All
 * nine child views are required, so a layout missing any of them makes bind throw instead of
 * returning a partial binding.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.common.view.DCImageView;

/**
 * Every public field is non-null once the binding is constructed, so callers can set listeners on
 * the buttons and spinner without null checks.
 */
public final class FragmentDashboardMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DCImageView mapBlurOverlay;

  @NonNull
  public final ImageButton mapCenterButton;

  @NonNull
  public final RelativeLayout mapControls;

  @NonNull
  public final ImageButton mapExpandButton;

  @NonNull
  public final FrameLayout mapExpandReduceFrame;

  @NonNull
  public final FrameLayout mapFrame;

  @NonNull
  public final Button mapReduceButton;

  @NonNull
  public final DCImageView mapTintOverlay;

  @NonNull
  public final Spinner mapTypeSpinner;

  private FragmentDashboardMapBinding(@NonNull RelativeLayout rootView,
      @NonNull DCImageView mapBlurOverlay, @NonNull ImageButton mapCenterButton,
      @NonNull RelativeLayout mapControls, @NonNull ImageButton mapExpandButton,
      @NonNull FrameLayout mapExpandReduceFrame, @NonNull FrameLayout mapFrame,
      @NonNull Button mapReduceButton, @NonNull DCImageView mapTintOverlay,
      @NonNull Spinner mapTypeSpinner) {
    this.rootView = rootView;
    this.mapBlurOverlay = mapBlurOverlay;
    this.mapCenterButton = mapCenterButton;
    this.mapControls = mapControls;
    this.mapExpandButton = mapExpandButton;
    this.mapExpandReduceFrame = mapExpandReduceFrame;
    this.mapFrame = mapFrame;
    this.mapReduceButton = mapReduceButton;
    this.mapTintOverlay = mapTintOverlay;
    this.mapTypeSpinner = mapTypeSpinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Attaching happens on the next lines, and only
    // when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dashboard_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardMapBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID in id first, so a break leaves id pointing at the view that was
    // not found. Lookups stop at the first miss.
    missingId: {
      id = R.id.mapBlurOverlay;
      // Assigning to DCImageView casts the found view, so a view of another class under this ID
      // throws ClassCastException before it reaches the null check.
      DCImageView mapBlurOverlay = rootView.findViewById(id);
      if (mapBlurOverlay == null) {
        break missingId;
      }

      id = R.id.mapCenterButton;
      ImageButton mapCenterButton = rootView.findViewById(id);
      if (mapCenterButton == null) {
        break missingId;
      }

      id = R.id.mapControls;
      RelativeLayout mapControls = rootView.findViewById(id);
      if (mapControls == null) {
        break missingId;
      }

      id = R.id.mapExpandButton;
      ImageButton mapExpandButton = rootView.findViewById(id);
      if (mapExpandButton == null) {
        break missingId;
      }

      id = R.id.mapExpandReduceFrame;
      FrameLayout mapExpandReduceFrame = rootView.findViewById(id);
      if (mapExpandReduceFrame == null) {
        break missingId;
      }

      id = R.id.mapFrame;
      FrameLayout mapFrame = rootView.findViewById(id);
      if (mapFrame == null) {
        break missingId;
      }

      id = R.id.mapReduceButton;
      Button mapReduceButton = rootView.findViewById(id);
      if (mapReduceButton == null) {
        break missingId;
      }

      id = R.id.mapTintOverlay;
      DCImageView mapTintOverlay = rootView.findViewById(id);
      if (mapTintOverlay == null) {
        break missingId;
      }

      id = R.id.mapTypeSpinner;
      Spinner mapTypeSpinner = rootView.findViewById(id);
      if (mapTypeSpinner == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, so a different root type fails only after
      // all nine lookups have passed.
      return new FragmentDashboardMapBinding((RelativeLayout) rootView, mapBlurOverlay,
          mapCenterButton, mapControls, mapExpandButton, mapExpandReduceFrame, mapFrame,
          mapReduceButton, mapTintOverlay, mapTypeSpinner);
    }
    // Converts the numeric ID to its resource name so the NullPointerException message names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
