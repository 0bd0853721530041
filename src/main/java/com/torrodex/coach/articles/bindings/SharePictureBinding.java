/*
 * Binds the fragment_share_picture_main layout, a RelativeLayout root with fourteen child
 * references: image and frame containers, a page indicator with its view pager, a scroll view, a
 * progress bar, a next button, picture views and a nested error layout. inflate creates the root
 * unattached, optionally adds it to parent and calls bind. bind resolves the children in a fixed
 * order and wraps the overlayErrorLayout child in its own LinearRootBinding. It either throws,
 * naming the first absent id, or returns a binding whose fields are all non-null.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torrodex.coach.presentation.common.view.CircularPageIndicator;
import com.torrodex.coach.presentation.main.report.module.review.common.SessionPictureView;
import com.torrodex.coach.presentation.overlay.widget.SquareFrameLayout;
import com.torrodex.coach.presentation.overlay.widget.WrapContentViewPager;
import com.geonaute.geonaute.R;

public final class SharePictureBinding implements ViewBinding {
  /**
   * Typed RelativeLayout because bind casts the passed root to that type, and getRoot returns it
   * with the same type.
   */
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
   * Holds a nested LinearRootBinding built from the child found under overlayErrorLayout, not the
   * raw View.
   */
  @NonNull
  public final LinearRootBinding overlayErrorLayout;

  @NonNull
  public final ImageView picture;

  @NonNull
  public final FrameLayout sharePictureScrollContainer;

  @NonNull
  public final NestedScrollView sharePictureScrollView;

  @NonNull
  public final AppCompatTextView stepTitle;

  @NonNull
  public final SessionPictureView userPicture;

  @NonNull
  public final FrameLayout valuesLayout;

  @NonNull
  public final WrapContentViewPager viewPager;

  /**
   * Takes the nested binding, not the raw view, for overlayErrorLayout; bind checks every argument
   * before this is called.
   */
  private SharePictureBinding(@NonNull RelativeLayout rootView, @NonNull ImageView actionsMenu,
      @NonNull FrameLayout borderLayout,
      @NonNull CircularPageIndicator circularPageIndicator,
      @NonNull SquareFrameLayout imageContainer, @NonNull ProgressBar imageUpdateProgress,
      @NonNull Button next, @NonNull LinearRootBinding overlayErrorLayout,
      @NonNull ImageView picture, @NonNull FrameLayout sharePictureScrollContainer,
      @NonNull NestedScrollView sharePictureScrollView, @NonNull AppCompatTextView stepTitle,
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
  public static SharePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null or addView throws NullPointerException;
    // the root is added before bind runs, so a bind failure leaves it attached.
    View root = inflater.inflate(R.layout.fragment_share_picture_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharePictureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionsMenu;
      ImageView actionsMenu = ViewBindings.findChildViewById(rootView, id);
      if (actionsMenu == null) {
        break missingId;
      }

      id = R.id.borderLayout;
      FrameLayout borderLayout = ViewBindings.findChildViewById(rootView, id);
      if (borderLayout == null) {
        break missingId;
      }

      id = R.id.circularPageIndicator;
      CircularPageIndicator circularPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circularPageIndicator == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      SquareFrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.imageUpdateProgress;
      ProgressBar imageUpdateProgress = ViewBindings.findChildViewById(rootView, id);
      if (imageUpdateProgress == null) {
        break missingId;
      }

      // The next id comes from the com.instabug.all R class rather than com.geonaute.geonaute.R,
      // which supplies the other ids.
      id = com.instabug.all.R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.overlayErrorLayout;
      // Looked up as a plain View because it is only handed on to LinearRootBinding.bind below.
      View overlayErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayErrorLayout == null) {
        break missingId;
      }
      // If LinearRootBinding.bind throws, that exception propagates from here before picture and
      // the later ids are tried.
      LinearRootBinding binding_overlayErrorLayout = LinearRootBinding.bind(overlayErrorLayout);

      id = R.id.picture;
      ImageView picture = ViewBindings.findChildViewById(rootView, id);
      if (picture == null) {
        break missingId;
      }

      id = R.id.sharePictureScrollContainer;
      FrameLayout sharePictureScrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (sharePictureScrollContainer == null) {
        break missingId;
      }

      id = R.id.sharePictureScrollView;
      NestedScrollView sharePictureScrollView = ViewBindings.findChildViewById(rootView, id);
      if (sharePictureScrollView == null) {
        break missingId;
      }

      id = R.id.stepTitle;
      AppCompatTextView stepTitle = ViewBindings.findChildViewById(rootView, id);
      if (stepTitle == null) {
        break missingId;
      }

      id = R.id.userPicture;
      SessionPictureView userPicture = ViewBindings.findChildViewById(rootView, id);
      if (userPicture == null) {
        break missingId;
      }

      id = R.id.valuesLayout;
      FrameLayout valuesLayout = ViewBindings.findChildViewById(rootView, id);
      if (valuesLayout == null) {
        break missingId;
      }

      // With imageContainer and viewPager both absent, the lookup breaks at imageContainer, the
      // fourth check, and viewPager is never tried.
      id = R.id.viewPager;
      WrapContentViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all fourteen checks pass; the cast throws ClassCastException if the root
      // is not a RelativeLayout, and the error layout passed in is the wrapped binding, not the
      // raw view.
      return new SharePictureBinding((RelativeLayout) rootView, actionsMenu, borderLayout,
          circularPageIndicator, imageContainer, imageUpdateProgress, next, binding_overlayErrorLayout, picture, sharePictureScrollContainer,
          sharePictureScrollView, stepTitle, userPicture, valuesLayout, viewPager);
    }
    // getResourceName converts id into its full resource name for the message, and throws
    // Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
