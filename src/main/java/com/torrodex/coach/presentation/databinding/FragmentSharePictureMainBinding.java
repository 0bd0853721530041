/*
 * Binds the share-picture layout to typed fields. inflate builds the tree under a RelativeLayout
 * root and optionally adds it to a parent, then hands the root to bind. bind resolves each
 * required child by id, stopping at the first one absent. One included sub-layout is wrapped in
 * its own IncludeOverlayPictureErrorBinding rather than exposed as a plain view, so callers reach
 * its children through that nested object. The resulting object holds only final references and no
 * other state.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.common.view.CircularPageIndicator;
import com.torrodex.coach.presentation.main.report.module.review.SessionPictureView;
import com.torrodex.coach.presentation.overlay.widget.SquareFrameLayout;
import com.torrodex.coach.presentation.overlay.widget.WrapContentViewPager;

public final class FragmentSharePictureMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView actionsMenu;

  @NonNull
  public final FrameLayout borderLayout;

  @NonNull
  public final CircularPageIndicator circularPageIndicator;

  @NonNull
  public final SquareFrameLayout imageContainer;

  @NonNull
  public final ProgressBar imageUpdateProgress;

  @NonNull
  public final Button next;

  /**
   * This field holds a nested binding rather than a view. Its root is the view found under
   * R.id.overlayErrorLayout, and its own children are resolved by that class's bind.
   */
  @NonNull
  public final IncludeOverlayPictureErrorBinding overlayErrorLayout;

  @NonNull
  public final ImageView picture;

  @NonNull
  public final FrameLayout sharePictureScrollContainer;

  @NonNull
  public final NestedScrollView sharePictureScrollView;

  @NonNull
  public final TextView stepTitle;

  @NonNull
  public final SessionPictureView userPicture;

  @NonNull
  public final FrameLayout valuesLayout;

  @NonNull
  public final WrapContentViewPager viewPager;

  private FragmentSharePictureMainBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView actionsMenu, @NonNull FrameLayout borderLayout,
      @NonNull CircularPageIndicator circularPageIndicator,
      @NonNull SquareFrameLayout imageContainer, @NonNull ProgressBar imageUpdateProgress,
      @NonNull Button next, @NonNull IncludeOverlayPictureErrorBinding overlayErrorLayout,
      @NonNull ImageView picture, @NonNull FrameLayout sharePictureScrollContainer,
      @NonNull NestedScrollView sharePictureScrollView, @NonNull TextView stepTitle,
      @NonNull SessionPictureView userPicture, @NonNull FrameLayout valuesLayout,
      @NonNull WrapContentViewPager viewPager) {
    this.rootView = rootView;
    this.actionsMenu = actionsMenu;
    this.borderLayout = borderLayout;
    this.circularPageIndicator = circularPageIndicator;
    this.imageContainer = imageContainer;
    this.imageUpdateProgress = imageUpdateProgress;
    this.next = next;
    this.overlayErrorLayout = overlayErrorLayout;
    this.picture = picture;
    this.sharePictureScrollContainer = sharePictureScrollContainer;
    this.sharePictureScrollView = sharePictureScrollView;
    this.stepTitle = stepTitle;
    this.userPicture = userPicture;
    this.valuesLayout = valuesLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSharePictureMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params cannot be resolved against a container, and the
    // tree is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSharePictureMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, even when attachToParent is true, so the returned view is the
    // layout root that bind expects and not the parent.
    View root = inflater.inflate(R.layout.fragment_share_picture_main, parent, false);
    // The parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSharePictureMainBinding bind(@NonNull View rootView) {
    // The id is set before every required lookup, so after a break it identifies exactly the view
    // that was missing.
    int id;
    // Any required lookup that returns null breaks out of this block. That skips the constructor
    // call and leads to the exception at the end.
    missingId: {
      // Views are checked in the order listed, and the first null wins. For example, with both
      // next and picture absent, the error names next.
      id = R.id.actionsMenu;
      ImageView actionsMenu = (ImageView) rootView.findViewById(id);
      if (actionsMenu == null) {
        break missingId;
      }

      id = R.id.borderLayout;
      FrameLayout borderLayout = (FrameLayout) rootView.findViewById(id);
      if (borderLayout == null) {
        break missingId;
      }

      id = R.id.circularPageIndicator;
      CircularPageIndicator circularPageIndicator = (CircularPageIndicator) rootView.findViewById(id);
      if (circularPageIndicator == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      SquareFrameLayout imageContainer = (SquareFrameLayout) rootView.findViewById(id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.imageUpdateProgress;
      ProgressBar imageUpdateProgress = (ProgressBar) rootView.findViewById(id);
      if (imageUpdateProgress == null) {
        break missingId;
      }

      id = R.id.next;
      Button next = (Button) rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.overlayErrorLayout;
      // The included layout is looked up as a plain View, because only its presence is checked
      // here. Its inner views are checked by the nested binding next.
      View overlayErrorLayout = rootView.findViewById(id);
      if (overlayErrorLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. If the included layout lacks one of its
      // own required views, that nested call throws, and the later views here are never checked.
      IncludeOverlayPictureErrorBinding binding_overlayErrorLayout = IncludeOverlayPictureErrorBinding.bind(overlayErrorLayout);

      id = R.id.picture;
      ImageView picture = (ImageView) rootView.findViewById(id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.sharePictureScrollContainer;
      FrameLayout sharePictureScrollContainer = (FrameLayout) rootView.findViewById(id);
      if (sharePictureScrollContainer == null) {
        break missingId;
      }

      id = R.id.sharePictureScrollView;
      NestedScrollView sharePictureScrollView = (NestedScrollView) rootView.findViewById(id);
      if (sharePictureScrollView == null) {
        break missingId;
      }

      id = R.id.stepTitle;
      TextView stepTitle = (TextView) rootView.findViewById(id);
      if (stepTitle == null) {
        break missingId;
      }

      id = R.id.userPicture;
      SessionPictureView userPicture = (SessionPictureView) rootView.findViewById(id);
      if (userPicture == null) {
        break missingId;
      }

      id = R.id.valuesLayout;
      FrameLayout valuesLayout = (FrameLayout) rootView.findViewById(id);
      if (valuesLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      WrapContentViewPager viewPager = (WrapContentViewPager) rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the tree's root is not a RelativeLayout, even
      // though every child lookup succeeded.
      return new FragmentSharePictureMainBinding((RelativeLayout) rootView, actionsMenu,
          borderLayout, circularPageIndicator, imageContainer, imageUpdateProgress, next,
          binding_overlayErrorLayout, picture, sharePictureScrollContainer, sharePictureScrollView,
          stepTitle, userPicture, valuesLayout, viewPager);
    }
    // The numeric id is converted to its resource name so the exception message shows which
    // required view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
