/*
 * Binds the dashboard's main screen layout to typed view references, so fragment code can reach
 * the toolbar, player, pager, tabs and metric views without doing its own lookups. Either inflate
 * overload ends in bind, which walks the inflated tree once, collects each view and hands them all
 * to the private constructor. The resulting object holds only final references and keeps no other
 * state. Required views make bind throw with the missing ID's resource name. The guideline, blur
 * and overlay views are looked up without a check and stay null when the inflated layout lacks
 * them.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.common.view.DCTextView;
import com.torrodex.coach.presentation.dashboard.view.BlurView;
import com.torrodex.coach.presentation.dashboard.view.MetricTextView;
import com.torrodex.coach.presentation.dashboard.view.PlayerView;
import com.torrodex.coach.presentation.dashboard.view.SlidingViewPager;
import com.google.android.material.tabs.TabLayout;

public final class FragmentDashboardMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @Nullable
  public final Space dashboardBentGuideline;

  @Nullable
  public final BlurView dashboardBlurView;

  @Nullable
  public final ImageView dashboardBlurViewBackground;

  @Nullable
  public final Space dashboardHalfBentGuideline;

  @NonNull
  public final Space dashboardHeaderPlayerGap;

  @NonNull
  public final ConstraintLayout dashboardHeaderRoot;

  @Nullable
  public final ConstraintLayout dashboardMetricsOverlay;

  @Nullable
  public final FrameLayout dashboardPlayerMainOverlay;

  @NonNull
  public final PlayerView dashboardPlayerView;

  @NonNull
  public final FrameLayout dashboardProcessingWarningFrame;

  @NonNull
  public final ConstraintLayout dashboardRoot;

  @NonNull
  public final Toolbar dashboardToolbar;

  @NonNull
  public final DCTextView dashboardToolbarTitle;

  @NonNull
  public final SlidingViewPager dashboardViewPager;

  @NonNull
  public final TextView instructionsTextView;

  @NonNull
  public final MetricTextView mainMetricView;

  @NonNull
  public final MetricTextView secondaryMetricView;

  @NonNull
  public final TabLayout tabLayout;

  private FragmentDashboardMainBinding(@NonNull ConstraintLayout rootView,
      @Nullable Space dashboardBentGuideline, @Nullable BlurView dashboardBlurView,
      @Nullable ImageView dashboardBlurViewBackground, @Nullable Space dashboardHalfBentGuideline,
      @NonNull Space dashboardHeaderPlayerGap, @NonNull ConstraintLayout dashboardHeaderRoot,
      @Nullable ConstraintLayout dashboardMetricsOverlay,
      @Nullable FrameLayout dashboardPlayerMainOverlay, @NonNull PlayerView dashboardPlayerView,
      @NonNull FrameLayout dashboardProcessingWarningFrame, @NonNull ConstraintLayout dashboardRoot,
      @NonNull Toolbar dashboardToolbar, @NonNull DCTextView dashboardToolbarTitle,
      @NonNull SlidingViewPager dashboardViewPager, @NonNull TextView instructionsTextView,
      @NonNull MetricTextView mainMetricView, @NonNull MetricTextView secondaryMetricView,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.dashboardBentGuideline = dashboardBentGuideline;
    this.dashboardBlurView = dashboardBlurView;
    this.dashboardBlurViewBackground = dashboardBlurViewBackground;
    this.dashboardHalfBentGuideline = dashboardHalfBentGuideline;
    this.dashboardHeaderPlayerGap = dashboardHeaderPlayerGap;
    this.dashboardHeaderRoot = dashboardHeaderRoot;
    this.dashboardMetricsOverlay = dashboardMetricsOverlay;
    this.dashboardPlayerMainOverlay = dashboardPlayerMainOverlay;
    this.dashboardPlayerView = dashboardPlayerView;
    this.dashboardProcessingWarningFrame = dashboardProcessingWarningFrame;
    this.dashboardRoot = dashboardRoot;
    this.dashboardToolbar = dashboardToolbar;
    this.dashboardToolbarTitle = dashboardToolbarTitle;
    this.dashboardViewPager = dashboardViewPager;
    this.instructionsTextView = instructionsTextView;
    this.mainMetricView = mainMetricView;
    this.secondaryMetricView = secondaryMetricView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes have no container to resolve against.
   * Use the three-argument overload when a parent exists.
   */
  @NonNull
  public static FragmentDashboardMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters that fit
    // parent, while attaching is left to the next lines. When attachToParent is true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_dashboard_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing required view throws only after the root is
    // already in parent.
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardMainBinding bind(@NonNull View rootView) {
    // Views absent from some layout variants are optional and may be null.
    int id;
    // The labeled block is the single failure exit. Each required lookup stores its ID in id
    // before searching, so a break leaves id naming the view that was absent. Lookups run in the
    // order written, so if several required views are missing, only the first in this sequence is
    // reported.
    missingId: {
      // findViewById searches rootView itself and its descendants. The result is assigned without
      // an explicit cast, so a view of another class under this ID throws ClassCastException here
      // instead of returning null.
      Space dashboardBentGuideline = rootView.findViewById(R.id.dashboardBentGuideline);

      BlurView dashboardBlurView = rootView.findViewById(R.id.dashboardBlurView);

      ImageView dashboardBlurViewBackground = rootView.findViewById(R.id.dashboardBlurViewBackground);

      Space dashboardHalfBentGuideline = rootView.findViewById(R.id.dashboardHalfBentGuideline);

      // This is the first required view. From here on, any miss jumps straight to the throw and
      // skips the remaining lookups.
      id = R.id.dashboard_header_player_gap;
      Space dashboardHeaderPlayerGap = rootView.findViewById(id);
      if (dashboardHeaderPlayerGap == null) {
        break missingId;
      }

      id = R.id.dashboard_header_root;
      ConstraintLayout dashboardHeaderRoot = rootView.findViewById(id);
      if (dashboardHeaderRoot == null) {
        break missingId;
      }

      // Like the four lookups above, both overlay lookups pass their result on unchecked,
      // including null.
      ConstraintLayout dashboardMetricsOverlay = rootView.findViewById(R.id.dashboardMetricsOverlay);

      FrameLayout dashboardPlayerMainOverlay = rootView.findViewById(R.id.dashboard_player_main_overlay);

      id = R.id.dashboardPlayerView;
      PlayerView dashboardPlayerView = rootView.findViewById(id);
      if (dashboardPlayerView == null) {
        break missingId;
      }

      id = R.id.dashboardProcessingWarningFrame;
      FrameLayout dashboardProcessingWarningFrame = rootView.findViewById(id);
      if (dashboardProcessingWarningFrame == null) {
        break missingId;
      }

      // No lookup is done here: the root itself serves as dashboardRoot. The cast throws
      // ClassCastException if the inflated root is not a ConstraintLayout.
      ConstraintLayout dashboardRoot = (ConstraintLayout) rootView;

      id = R.id.dashboardToolbar;
      Toolbar dashboardToolbar = rootView.findViewById(id);
      if (dashboardToolbar == null) {
        break missingId;
      }

      id = R.id.dashboardToolbarTitle;
      DCTextView dashboardToolbarTitle = rootView.findViewById(id);
      if (dashboardToolbarTitle == null) {
        break missingId;
      }

      id = R.id.dashboardViewPager;
      SlidingViewPager dashboardViewPager = rootView.findViewById(id);
      if (dashboardViewPager == null) {
        break missingId;
      }

      id = R.id.instructionsTextView;
      TextView instructionsTextView = rootView.findViewById(id);
      if (instructionsTextView == null) {
        break missingId;
      }

      id = R.id.mainMetricView;
      MetricTextView mainMetricView = rootView.findViewById(id);
      if (mainMetricView == null) {
        break missingId;
      }

      id = R.id.secondaryMetricView;
      MetricTextView secondaryMetricView = rootView.findViewById(id);
      if (secondaryMetricView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // Reached only when all eleven required lookups succeeded.
      return new FragmentDashboardMainBinding((ConstraintLayout) rootView, dashboardBentGuideline,
          dashboardBlurView, dashboardBlurViewBackground, dashboardHalfBentGuideline,
          dashboardHeaderPlayerGap, dashboardHeaderRoot, dashboardMetricsOverlay,
          dashboardPlayerMainOverlay, dashboardPlayerView, dashboardProcessingWarningFrame,
          dashboardRoot, dashboardToolbar, dashboardToolbarTitle, dashboardViewPager,
          instructionsTextView, mainMetricView, secondaryMetricView, tabLayout);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name so the message
    // identifies the view. The NullPointerException propagates to whoever called bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
