/*
 * Binds the activity_main layout to nine typed view fields over a RelativeLayout root. inflate
 * loads the layout and calls bind, which finds each view by ID in declaration order and either
 * builds the binding with all of them or throws a NullPointerException naming the first one
 * absent. bottomNavigationShadow is held as a plain View, so any view type with that ID satisfies
 * it.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.common.view.DCTextView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final View bottomNavigationShadow;

  @NonNull
  public final FrameLayout bottomWarningFrame;

  @NonNull
  public final TextView debugBuildNumberView;

  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final DCTextView mainHeader;

  @NonNull
  public final Toolbar mainToolbar;

  @NonNull
  public final FrameLayout mainToolbarFrame;

  @NonNull
  public final DCTextView subHeader;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull View bottomNavigationShadow,
      @NonNull FrameLayout bottomWarningFrame, @NonNull TextView debugBuildNumberView,
      @NonNull FrameLayout mainContainer, @NonNull DCTextView mainHeader,
      @NonNull Toolbar mainToolbar, @NonNull FrameLayout mainToolbarFrame,
      @NonNull DCTextView subHeader) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.bottomNavigationShadow = bottomNavigationShadow;
    this.bottomWarningFrame = bottomWarningFrame;
    this.debugBuildNumberView = debugBuildNumberView;
    this.mainContainer = mainContainer;
    this.mainHeader = mainHeader;
    this.mainToolbar = mainToolbar;
    this.mainToolbarFrame = mainToolbarFrame;
    this.subHeader = subHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates detached, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching happens below so the returned view is the
    // layout root itself.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // findViewById looks through the root and every descendant, so each view may be nested at any
    // depth.
    missingId: {
      id = R.id.bottomNavigation;
      BottomNavigationView bottomNavigation = rootView.findViewById(id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_shadow;
      // Typed as View, so this lookup only checks that the ID exists, not the widget class.
      View bottomNavigationShadow = rootView.findViewById(id);
      if (bottomNavigationShadow == null) {
        break missingId;
      }

      id = R.id.bottomWarningFrame;
      FrameLayout bottomWarningFrame = rootView.findViewById(id);
      if (bottomWarningFrame == null) {
        break missingId;
      }

      // Worked case: if a layout variant lacks debugBuildNumberView, the three lookups above
      // succeed, id is left at R.id.debugBuildNumberView, and bind throws naming that resource
      // without looking up the five views after it.
      id = R.id.debugBuildNumberView;
      TextView debugBuildNumberView = rootView.findViewById(id);
      if (debugBuildNumberView == null) {
        break missingId;
      }

      id = R.id.main_container;
      FrameLayout mainContainer = rootView.findViewById(id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.mainHeader;
      DCTextView mainHeader = rootView.findViewById(id);
      if (mainHeader == null) {
        break missingId;
      }

      id = R.id.mainToolbar;
      Toolbar mainToolbar = rootView.findViewById(id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.mainToolbarFrame;
      FrameLayout mainToolbarFrame = rootView.findViewById(id);
      if (mainToolbarFrame == null) {
        break missingId;
      }

      id = R.id.subHeader;
      DCTextView subHeader = rootView.findViewById(id);
      if (subHeader == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; any other type throws ClassCastException after all
      // nine lookups have passed.
      return new ActivityMainBinding((RelativeLayout) rootView, bottomNavigation,
          bottomNavigationShadow, bottomWarningFrame, debugBuildNumberView, mainContainer,
          mainHeader, mainToolbar, mainToolbarFrame, subHeader);
    }
    // getResourceName turns the failing int ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
