/*
 * Binds the dashboard screen, whose ConstraintLayout root holds a toolbar, a tab strip, a sliding
 * pager, a player view and two metric views. inflate creates the layout unattached and calls bind,
 * which collects every child by id. Six spacers, blur views and overlays may be absent and stay
 * null. Each of the eleven checked views must exist, or bind throws with the missing id's resource
 * name.
 */
package com.torrodex.coach.articles.bindings;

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
import androidx.viewbinding.ViewBindings;
import com.torrodex.coach.presentation.common.view.DCTextView;
import com.torrodex.coach.presentation.dashboard.view.BlurView;
import com.torrodex.coach.presentation.dashboard.view.MetricTextView;
import com.torrodex.coach.presentation.dashboard.view.PlayerView;
import com.torrodex.coach.presentation.dashboard.view.SlidingViewPager;
import com.geonaute.geonaute.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentDashboardMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @Nullable
  public final Space bentGuideline;

  @Nullable
  public final BlurView blurView;

  @Nullable
  public final ImageView blurViewBackground;

  /**
   * The same object as the root returned by getRoot. bind takes it from a cast of the root, not
   * from a child lookup.
   */
  @NonNull
  public final ConstraintLayout dashboardRoot;

  @Nullable
  public final Space halfBentGuideline;

  @NonNull
  public final Space headerPlayerGap;

  @NonNull
  public final ConstraintLayout headerRoot;

  @NonNull
  public final TextView instructionsTextView;

  @NonNull
  public final MetricTextView mainMetricView;

  @Nullable
  public final ConstraintLayout metricsOverlay;

  @Nullable
  public final FrameLayout playerMainOverlay;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final FrameLayout processingWarningFrame;

  @NonNull
  public final MetricTextView secondaryMetricView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final DCTextView toolbarTitle;

  @NonNull
  public final SlidingViewPager viewPager;

  /**
   * The parameters come in a different order from the field declarations; for example,
   * dashboardRoot follows processingWarningFrame. Arguments must therefore be passed by position
   * exactly as bind does.
   */
  private FragmentDashboardMainBinding(@NonNull ConstraintLayout rootView,
      @Nullable Space bentGuideline, @Nullable BlurView blurView,
      @Nullable ImageView blurViewBackground,
      @Nullable Space halfBentGuideline, @NonNull Space headerPlayerGap,
      @NonNull ConstraintLayout headerRoot, @Nullable ConstraintLayout metricsOverlay,
      @Nullable FrameLayout playerMainOverlay, @NonNull PlayerView playerView,
      @NonNull FrameLayout processingWarningFrame, @NonNull ConstraintLayout dashboardRoot,
      @NonNull Toolbar toolbar, @NonNull DCTextView toolbarTitle,
      @NonNull SlidingViewPager viewPager, @NonNull TextView instructionsTextView,
      @NonNull MetricTextView mainMetricView, @NonNull MetricTextView secondaryMetricView,
      @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.bentGuideline = bentGuideline;
    this.blurView = blurView;
    this.blurViewBackground = blurViewBackground;
    this.halfBentGuideline = halfBentGuideline;
    this.headerPlayerGap = headerPlayerGap;
    this.headerRoot = headerRoot;
    this.metricsOverlay = metricsOverlay;
    this.playerMainOverlay = playerMainOverlay;
    this.playerView = playerView;
    this.processingWarningFrame = processingWarningFrame;
    this.dashboardRoot = dashboardRoot;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.viewPager = viewPager;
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

  @NonNull
  public static FragmentDashboardMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching still lets the root get layout params for that parent.
    // The view is then added by hand, so bind always receives the layout's own root, and parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dashboard_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardMainBinding bind(@NonNull View rootView) {
    // id holds the last required view looked up, so a missing one can be reported by name.
    // Views that are absent from some layout variants are looked up without a check.
    int id;
    missingId: {
      // These unchecked lookups pass the id directly and leave id unchanged, because an absent
      // optional view never reaches the error path.
      Space bentGuideline = ViewBindings.findChildViewById(rootView, R.id.dashboardBentGuideline);

      BlurView blurView = ViewBindings.findChildViewById(rootView, R.id.dashboardBlurView);

      ImageView blurViewBackground = ViewBindings.findChildViewById(rootView,
          R.id.dashboardBlurViewBackground);

      Space halfBentGuideline = ViewBindings.findChildViewById(rootView,
          R.id.dashboardHalfBentGuideline);

      // From here, each required lookup first stores its id. If headerRoot is missing, the break
      // leaves id at dashboard_header_root, and the message ends in id/dashboard_header_root.
      id = R.id.dashboard_header_player_gap;
      Space headerPlayerGap = ViewBindings.findChildViewById(rootView, id);
      if (headerPlayerGap == null) {
        break missingId;
      }

      id = R.id.dashboard_header_root;
      ConstraintLayout headerRoot = ViewBindings.findChildViewById(rootView, id);
      if (headerRoot == null) {
        break missingId;
      }

      // metricsOverlay and playerMainOverlay sit between required lookups but, like the spacers
      // above, simply stay null when absent.
      ConstraintLayout metricsOverlay = ViewBindings.findChildViewById(rootView,
          R.id.dashboardMetricsOverlay);

      FrameLayout playerMainOverlay = ViewBindings.findChildViewById(rootView,
          R.id.dashboard_player_main_overlay);

      id = R.id.dashboardPlayerView;
      // The typed assignment also casts. A view with this id but of another class fails with
      // ClassCastException, not with the missing-view message.
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.dashboardProcessingWarningFrame;
      FrameLayout processingWarningFrame = ViewBindings.findChildViewById(rootView, id);
      if (processingWarningFrame == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here, before the toolbar is checked.
      ConstraintLayout dashboardRoot = (ConstraintLayout) rootView;

      id = R.id.dashboardToolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.dashboardToolbarTitle;
      DCTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.dashboardViewPager;
      SlidingViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.instructionsTextView;
      TextView instructionsTextView = ViewBindings.findChildViewById(rootView, id);
      if (instructionsTextView == null) {
        break missingId;
      }

      id = R.id.mainMetricView;
      MetricTextView mainMetricView = ViewBindings.findChildViewById(rootView, id);
      if (mainMetricView == null) {
        break missingId;
      }

      id = R.id.secondaryMetricView;
      MetricTextView secondaryMetricView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryMetricView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded; optional fields may still carry null
      // into the constructor.
      return new FragmentDashboardMainBinding((ConstraintLayout) rootView, bentGuideline, blurView,
          blurViewBackground, halfBentGuideline, headerPlayerGap, headerRoot, metricsOverlay,
          playerMainOverlay, playerView, processingWarningFrame, dashboardRoot, toolbar, toolbarTitle,
          viewPager, instructionsTextView, mainMetricView, secondaryMetricView, tabLayout);
    }
    // getResourceName turns the numeric id into a package:type/entry name, so the exception names
    // the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
