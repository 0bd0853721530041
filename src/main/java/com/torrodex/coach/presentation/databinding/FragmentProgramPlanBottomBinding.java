/*
 * Gives typed access to the bottom-bar views of the plan screen: a button with an overlay view, a
 * container, a progress bar and a warning frame. inflate builds the view tree from the layout
 * resource and hands it to bind. bind checks the five children in order and builds the holder only
 * if each one is found.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;

public final class FragmentProgramPlanBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button fixedPlanButton;

  /**
   * Typed as plain View, so whatever view carries this id satisfies the lookup without any type
   * cast failing.
   */
  @NonNull
  public final View fixedPlanButtonOverlay;

  @NonNull
  public final FrameLayout planBottomBarContainer;

  @NonNull
  public final ProgressBar planProgress;

  @NonNull
  public final FrameLayout planWarning;

  private FragmentProgramPlanBottomBinding(@NonNull LinearLayout rootView,
      @NonNull Button fixedPlanButton, @NonNull View fixedPlanButtonOverlay,
      @NonNull FrameLayout planBottomBarContainer, @NonNull ProgressBar planProgress,
      @NonNull FrameLayout planWarning) {
    this.rootView = rootView;
    this.fixedPlanButton = fixedPlanButton;
    this.fixedPlanButtonOverlay = fixedPlanButtonOverlay;
    this.planBottomBarContainer = planBottomBarContainer;
    this.planProgress = planProgress;
    this.planWarning = planWarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgramPlanBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgramPlanBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_program_plan_bottom, parent, false);
    // addView is called on parent, so parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgramPlanBottomBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // id always names the view being searched for, so a break carries the first missing one. If
    // planProgress is absent, planWarning is never looked up.
    missingId: {
      id = R.id.fixedPlanButton;
      Button fixedPlanButton = rootView.findViewById(R.id.fixedPlanButton);
      if (fixedPlanButton == null) {
        break missingId;
      }

      id = R.id.fixedPlanButtonOverlay;
      View fixedPlanButtonOverlay = rootView.findViewById(R.id.fixedPlanButtonOverlay);
      if (fixedPlanButtonOverlay == null) {
        break missingId;
      }

      id = R.id.planBottomBarContainer;
      FrameLayout planBottomBarContainer = rootView.findViewById(R.id.planBottomBarContainer);
      if (planBottomBarContainer == null) {
        break missingId;
      }

      id = R.id.planProgress;
      ProgressBar planProgress = rootView.findViewById(R.id.planProgress);
      if (planProgress == null) {
        break missingId;
      }

      id = R.id.planWarning;
      FrameLayout planWarning = rootView.findViewById(R.id.planWarning);
      if (planWarning == null) {
        break missingId;
      }

      // The root is assumed to be a LinearLayout; any other type throws ClassCastException here
      // instead of the missing-view error.
      return new FragmentProgramPlanBottomBinding((LinearLayout) rootView, fixedPlanButton,
          fixedPlanButtonOverlay, planBottomBarContainer, planProgress, planWarning);
    }
    // Converts the numeric id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
