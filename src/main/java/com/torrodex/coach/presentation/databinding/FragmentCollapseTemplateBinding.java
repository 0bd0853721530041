/*
 * Binds the collapse template layout: a CoordinatorLayout root holding an AppBarLayout with a
 * CollapsingToolbarLayout, header and subheader frames, a toolbar, a NestedScrollView and several
 * FrameLayouts. inflate builds the tree from R.layout.fragment_collapse_template, optionally
 * attaches it and calls bind. bind resolves twelve children by id, takes the root itself as a
 * thirteenth field, and constructs the binding only when all are present, so every public field is
 * non-null once the constructor runs.
 */
package com.torrodex.coach.presentation.databinding;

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
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.common.view.DCImageView;
import com.torrodex.coach.presentation.common.view.DCToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class FragmentCollapseTemplateBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout collapsingAppbar;

  @NonNull
  public final DCImageView collapsingBackground;

  @NonNull
  public final FrameLayout collapsingBottomFrame;

  @NonNull
  public final CollapsingToolbarLayout collapsingCollapse;

  /**
   * Set from the root rather than found by id, so getRoot and this field return the same
   * CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout collapsingCoordinator;

  @NonNull
  public final TextView collapsingFocusStealer;

  @NonNull
  public final FrameLayout collapsingHeaderFull;

  @NonNull
  public final LinearLayout collapsingHeaderFullContainer;

  @NonNull
  public final FrameLayout collapsingHeaderShrunk;

  @NonNull
  public final NestedScrollView collapsingScrollview;

  @NonNull
  public final FrameLayout collapsingStickyFrame;

  @NonNull
  public final FrameLayout collapsingSubheaderFull;

  @NonNull
  public final DCToolbar collapsingToolbar;

  private FragmentCollapseTemplateBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout collapsingAppbar, @NonNull DCImageView collapsingBackground,
      @NonNull FrameLayout collapsingBottomFrame,
      @NonNull CollapsingToolbarLayout collapsingCollapse,
      @NonNull CoordinatorLayout collapsingCoordinator, @NonNull TextView collapsingFocusStealer,
      @NonNull FrameLayout collapsingHeaderFull,
      @NonNull LinearLayout collapsingHeaderFullContainer,
      @NonNull FrameLayout collapsingHeaderShrunk, @NonNull NestedScrollView collapsingScrollview,
      @NonNull FrameLayout collapsingStickyFrame, @NonNull FrameLayout collapsingSubheaderFull,
      @NonNull DCToolbar collapsingToolbar) {
    this.rootView = rootView;
    this.collapsingAppbar = collapsingAppbar;
    this.collapsingBackground = collapsingBackground;
    this.collapsingBottomFrame = collapsingBottomFrame;
    this.collapsingCollapse = collapsingCollapse;
    this.collapsingCoordinator = collapsingCoordinator;
    this.collapsingFocusStealer = collapsingFocusStealer;
    this.collapsingHeaderFull = collapsingHeaderFull;
    this.collapsingHeaderFullContainer = collapsingHeaderFullContainer;
    this.collapsingHeaderShrunk = collapsingHeaderShrunk;
    this.collapsingScrollview = collapsingScrollview;
    this.collapsingStickyFrame = collapsingStickyFrame;
    this.collapsingSubheaderFull = collapsingSubheaderFull;
    this.collapsingToolbar = collapsingToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollapseTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the CoordinatorLayout gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollapseTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns this layout's root. When attachToParent
    // is true, the root is added below before bind runs, so it stays attached even if bind then
    // throws.
    View root = inflater.inflate(R.layout.fragment_collapse_template, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollapseTemplateBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // Each step stores its id in id, searches rootView's subtree and breaks on null. Only a run
    // where all twelve lookups succeed reaches the return, and the order below decides which id is
    // reported when several are absent.
    missingId: {
      id = R.id.collapsing_appbar;
      // The typed local makes a view of another class under this id fail with ClassCastException,
      // not with the missing-view message.
      AppBarLayout collapsingAppbar = rootView.findViewById(id);
      if (collapsingAppbar == null) {
        break missingId;
      }

      id = R.id.collapsing_background;
      DCImageView collapsingBackground = rootView.findViewById(id);
      if (collapsingBackground == null) {
        break missingId;
      }

      id = R.id.collapsing_bottom_frame;
      FrameLayout collapsingBottomFrame = rootView.findViewById(id);
      if (collapsingBottomFrame == null) {
        break missingId;
      }

      id = R.id.collapsing_collapse;
      CollapsingToolbarLayout collapsingCollapse = rootView.findViewById(id);
      if (collapsingCollapse == null) {
        break missingId;
      }

      // No lookup and no null check here: the root itself serves as the coordinator, so it cannot
      // be reported missing, and a root of another class throws ClassCastException.
      CoordinatorLayout collapsingCoordinator = (CoordinatorLayout) rootView;

      id = R.id.collapsing_focus_stealer;
      TextView collapsingFocusStealer = rootView.findViewById(id);
      if (collapsingFocusStealer == null) {
        break missingId;
      }

      id = R.id.collapsing_header_full;
      FrameLayout collapsingHeaderFull = rootView.findViewById(id);
      if (collapsingHeaderFull == null) {
        break missingId;
      }

      id = R.id.collapsing_header_full_container;
      LinearLayout collapsingHeaderFullContainer = rootView.findViewById(id);
      if (collapsingHeaderFullContainer == null) {
        break missingId;
      }

      id = R.id.collapsing_header_shrunk;
      FrameLayout collapsingHeaderShrunk = rootView.findViewById(id);
      if (collapsingHeaderShrunk == null) {
        break missingId;
      }

      id = R.id.collapsing_scrollview;
      NestedScrollView collapsingScrollview = rootView.findViewById(id);
      if (collapsingScrollview == null) {
        break missingId;
      }

      id = R.id.collapsing_sticky_frame;
      FrameLayout collapsingStickyFrame = rootView.findViewById(id);
      if (collapsingStickyFrame == null) {
        break missingId;
      }

      id = R.id.collapsing_subheader_full;
      FrameLayout collapsingSubheaderFull = rootView.findViewById(id);
      if (collapsingSubheaderFull == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      DCToolbar collapsingToolbar = rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      // The root is cast again for the private root field, so it and collapsingCoordinator hold
      // the same reference.
      return new FragmentCollapseTemplateBinding((CoordinatorLayout) rootView, collapsingAppbar,
          collapsingBackground, collapsingBottomFrame, collapsingCollapse, collapsingCoordinator,
          collapsingFocusStealer, collapsingHeaderFull, collapsingHeaderFullContainer,
          collapsingHeaderShrunk, collapsingScrollview, collapsingStickyFrame,
          collapsingSubheaderFull, collapsingToolbar);
    }
    // Reached only via a break. For example, if collapsing_header_shrunk is absent, the seven ids
    // before it were found, the four after it are never searched, and the message ends with
    // ":id/collapsing_header_shrunk".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
