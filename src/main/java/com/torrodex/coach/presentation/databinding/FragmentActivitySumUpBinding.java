/*
 * Wraps the fragment_activity_sum_up layout, rooted in a LinearLayout, and keeps typed references
 * to ten views, including containers, TextViews, a ProgressBar, a NestedScrollView and a Button.
 * One of them, networkBannerContainer, is the root itself, and bind finds the other nine by id.
 * Both inflate methods load the layout and call bind, which checks the nine children in a fixed
 * order and throws naming the first missing one. A returned instance always has every field set
 * and never changes them.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class FragmentActivitySumUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind assigns the root to it instead of looking it
   * up by id.
   */
  @NonNull
  public final LinearLayout networkBannerContainer;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView sumUpActivityDateTime;

  @NonNull
  public final TextView sumUpActivityLink;

  @NonNull
  public final TextView sumUpActivityName;

  @NonNull
  public final FrameLayout sumUpBottomBarContainer;

  @NonNull
  public final LinearLayout sumUpModuleStack;

  @NonNull
  public final LinearLayout sumUpPanelSync;

  @NonNull
  public final NestedScrollView sumUpScrollContainer;

  @NonNull
  public final Button sumUpSyncButton;

  private FragmentActivitySumUpBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout networkBannerContainer, @NonNull ProgressBar progress,
      @NonNull TextView sumUpActivityDateTime, @NonNull TextView sumUpActivityLink,
      @NonNull TextView sumUpActivityName, @NonNull FrameLayout sumUpBottomBarContainer,
      @NonNull LinearLayout sumUpModuleStack, @NonNull LinearLayout sumUpPanelSync,
      @NonNull NestedScrollView sumUpScrollContainer, @NonNull Button sumUpSyncButton) {
    this.rootView = rootView;
    this.networkBannerContainer = networkBannerContainer;
    this.progress = progress;
    this.sumUpActivityDateTime = sumUpActivityDateTime;
    this.sumUpActivityLink = sumUpActivityLink;
    this.sumUpActivityName = sumUpActivityName;
    this.sumUpBottomBarContainer = sumUpBottomBarContainer;
    this.sumUpModuleStack = sumUpModuleStack;
    this.sumUpPanelSync = sumUpPanelSync;
    this.sumUpScrollContainer = sumUpScrollContainer;
    this.sumUpSyncButton = sumUpSyncButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivitySumUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, then binds.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivitySumUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. A true attachToParent adds the root by hand below, so it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_activity_sum_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivitySumUpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast and used as the banner container directly, so this step cannot trigger
      // the missing-id path. A root that is not a LinearLayout throws a ClassCastException here,
      // before any child is searched.
      LinearLayout networkBannerContainer = (LinearLayout) rootView;
      // Child lookups start here. id is set before each search so the failure path can report the
      // view that was absent.
      id = R.id.progress;
      ProgressBar progress = (ProgressBar) rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.sumUpActivityDateTime;
      TextView sumUpActivityDateTime = (TextView) rootView.findViewById(id);
      if (sumUpActivityDateTime == null) {
        break missingId;
      }

      id = R.id.sumUpActivityLink;
      TextView sumUpActivityLink = (TextView) rootView.findViewById(id);
      if (sumUpActivityLink == null) {
        break missingId;
      }

      id = R.id.sumUpActivityName;
      TextView sumUpActivityName = (TextView) rootView.findViewById(id);
      if (sumUpActivityName == null) {
        break missingId;
      }

      id = R.id.sumUpBottomBarContainer;
      FrameLayout sumUpBottomBarContainer = (FrameLayout) rootView.findViewById(id);
      if (sumUpBottomBarContainer == null) {
        break missingId;
      }

      id = R.id.sumUpModuleStack;
      LinearLayout sumUpModuleStack = (LinearLayout) rootView.findViewById(id);
      if (sumUpModuleStack == null) {
        break missingId;
      }

      id = R.id.sumUpPanelSync;
      LinearLayout sumUpPanelSync = (LinearLayout) rootView.findViewById(id);
      if (sumUpPanelSync == null) {
        break missingId;
      }

      id = R.id.sumUpScrollContainer;
      NestedScrollView sumUpScrollContainer = (NestedScrollView) rootView.findViewById(id);
      if (sumUpScrollContainer == null) {
        break missingId;
      }

      id = R.id.sumUpSyncButton;
      Button sumUpSyncButton = (Button) rootView.findViewById(id);
      if (sumUpSyncButton == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as networkBannerContainer, matching
      // the assignment at the top of the block.
      return new FragmentActivitySumUpBinding((LinearLayout) rootView, networkBannerContainer,
          progress, sumUpActivityDateTime, sumUpActivityLink, sumUpActivityName,
          sumUpBottomBarContainer, sumUpModuleStack, sumUpPanelSync, sumUpScrollContainer,
          sumUpSyncButton);
    }
    // Reached only through a break, with id holding the first child that could not be found, such
    // as R.id.sumUpSyncButton when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
