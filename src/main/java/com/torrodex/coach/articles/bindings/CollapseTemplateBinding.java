/*
 * Binds the collapsing-header screen layout, whose root is a CoordinatorLayout, to typed fields.
 * inflate builds the tree and calls bind, which looks up twelve descendants by id, each under a
 * collapsing_ prefix, and casts the root for the coordinatorLayout field. The lookups run in a
 * fixed order and the first missing one ends binding with a NullPointerException naming its id;
 * the constructor only runs once every view is found.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.torrodex.coach.presentation.common.view.DCImageView;
import com.torrodex.coach.presentation.common.view.DCToolbar;
import com.geonaute.geonaute.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class CollapseTemplateBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Field names do not always match their ids: appBar comes from collapsing_appbar,
   * collapsingToolbar from collapsing_collapse and scrollView from collapsing_scrollview.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final DCImageView background;

  @NonNull
  public final FrameLayout bottomFrame;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * The same object as rootView, exposed as a public field besides getRoot.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView focusStealer;

  @NonNull
  public final FrameLayout headerFull;

  @NonNull
  public final LinearLayout headerFullContainer;

  @NonNull
  public final FrameLayout headerShrunk;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FrameLayout stickyFrame;

  @NonNull
  public final FrameLayout subheaderFull;

  @NonNull
  public final DCToolbar toolbar;

  private CollapseTemplateBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull DCImageView background,
      @NonNull FrameLayout bottomFrame, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull TextView focusStealer,
      @NonNull FrameLayout headerFull, @NonNull LinearLayout headerFullContainer,
      @NonNull FrameLayout headerShrunk, @NonNull NestedScrollView scrollView,
      @NonNull FrameLayout stickyFrame, @NonNull FrameLayout subheaderFull,
      @NonNull DCToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.background = background;
    this.bottomFrame = bottomFrame;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.focusStealer = focusStealer;
    this.headerFull = headerFull;
    this.headerFullContainer = headerFullContainer;
    this.headerShrunk = headerShrunk;
    this.scrollView = scrollView;
    this.stickyFrame = stickyFrame;
    this.subheaderFull = subheaderFull;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * The inflater is passed attachToParent false so it returns the layout's root, not parent, which
   * bind needs; parent still provides layout params. When attachToParent is true the root is added
   * by hand, which requires a non-null parent.
   */
  @NonNull
  public static CollapseTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_collapse_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes the root of a fragment_collapse_template tree, whether it came from inflate or was
   * inflated elsewhere, and throws rather than returning a partly filled binding.
   */
  @NonNull
  public static CollapseTemplateBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its id in id, so breaking out of the block reaches the throw with
    // the id that failed. Example: if the first four views are found but collapsing_focus_stealer
    // is absent, the exception message names that resource and the later views are not searched.
    missingId: {
      id = R.id.collapsing_appbar;
      AppBarLayout appBar = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsing_background;
      DCImageView background = (DCImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.collapsing_bottom_frame;
      FrameLayout bottomFrame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = R.id.collapsing_collapse;
      CollapsingToolbarLayout collapsingToolbar =
          (CollapsingToolbarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // The root is cast, not searched for; this sits after the first four lookups, so a root that
      // is not a CoordinatorLayout fails with ClassCastException only once those four are found.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.collapsing_focus_stealer;
      TextView focusStealer = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (focusStealer == null) {
        break missingId;
      }

      id = R.id.collapsing_header_full;
      FrameLayout headerFull = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerFull == null) {
        break missingId;
      }

      id = R.id.collapsing_header_full_container;
      LinearLayout headerFullContainer =
          (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerFullContainer == null) {
        break missingId;
      }

      id = R.id.collapsing_header_shrunk;
      FrameLayout headerShrunk = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerShrunk == null) {
        break missingId;
      }

      id = R.id.collapsing_scrollview;
      NestedScrollView scrollView =
          (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.collapsing_sticky_frame;
      FrameLayout stickyFrame = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (stickyFrame == null) {
        break missingId;
      }

      id = R.id.collapsing_subheader_full;
      FrameLayout subheaderFull = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subheaderFull == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      DCToolbar toolbar = (DCToolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast a second time here, so the root and the coordinatorLayout field refer to
      // the same view.
      return new CollapseTemplateBinding((CoordinatorLayout) rootView, appBar, background,
          bottomFrame, collapsingToolbar, coordinatorLayout, focusStealer, headerFull,
          headerFullContainer, headerShrunk, scrollView, stickyFrame, subheaderFull, toolbar);
    }
    // getResourceName returns the full package:type/entry name for the failing id, which is
    // appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
