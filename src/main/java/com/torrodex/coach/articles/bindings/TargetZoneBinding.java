/*
 * Binds a target-zone layout under a LinearLayout root holding two Guidelines, low and high text
 * views, an image, a thumb image, a FrameLayout, a ConstraintLayout and a MetricTextView. It has
 * no inflate method, so bind is the only entry point and expects a view tree already inflated
 * elsewhere. bind checks nine children in turn and builds the binding only when all are found.
 */
package com.torrodex.coach.articles.bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrodex.coach.presentation.dashboard.view.MetricTextView;
import com.geonaute.geonaute.R;

public final class TargetZoneBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Guideline leftGuideline;

  public final Guideline rightGuideline;

  public final AppCompatTextView targetZoneHigh;

  public final ImageView targetZoneImage;

  public final AppCompatTextView targetZoneLow;

  public final FrameLayout targetZoneMain;

  public final ConstraintLayout targetZoneWidget;

  public final ImageView thumb;

  public final MetricTextView zoneRange;

  private TargetZoneBinding(LinearLayout rootView, Guideline leftGuideline, Guideline rightGuideline,
      AppCompatTextView targetZoneHigh, ImageView targetZoneImage, AppCompatTextView targetZoneLow,
      FrameLayout targetZoneMain, ConstraintLayout targetZoneWidget, ImageView thumb,
      MetricTextView zoneRange) {
    this.rootView = rootView;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.targetZoneHigh = targetZoneHigh;
    this.targetZoneImage = targetZoneImage;
    this.targetZoneLow = targetZoneLow;
    this.targetZoneMain = targetZoneMain;
    this.targetZoneWidget = targetZoneWidget;
    this.thumb = thumb;
    this.zoneRange = zoneRange;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The nine lookups share the id variable, and each writes its ID before searching, so on the
   * first null the break leaves id pointing at the missing view. Example: with targetZoneImage
   * absent, left_guideline, right_guideline and targetZoneHigh succeed, id becomes
   * R.id.targetZoneImage, the exception names it, and later views are not checked.
   */
  public static TargetZoneBinding bind(View rootView) {
    int id;
    missingId: {
      // IDs written with underscores map to camel-case field names, here and for right_guideline.
      id = R.id.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.targetZoneHigh;
      AppCompatTextView targetZoneHigh = ViewBindings.findChildViewById(rootView, id);
      if (targetZoneHigh == null) {
        break missingId;
      }

      id = R.id.targetZoneImage;
      ImageView targetZoneImage = ViewBindings.findChildViewById(rootView, id);
      if (targetZoneImage == null) {
        break missingId;
      }

      id = R.id.targetZoneLow;
      AppCompatTextView targetZoneLow = ViewBindings.findChildViewById(rootView, id);
      if (targetZoneLow == null) {
        break missingId;
      }

      id = R.id.targetZoneMain;
      FrameLayout targetZoneMain = ViewBindings.findChildViewById(rootView, id);
      if (targetZoneMain == null) {
        break missingId;
      }

      id = R.id.targetZoneWidget;
      ConstraintLayout targetZoneWidget = ViewBindings.findChildViewById(rootView, id);
      if (targetZoneWidget == null) {
        break missingId;
      }

      id = R.id.thumb;
      ImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.zoneRange;
      MetricTextView zoneRange = ViewBindings.findChildViewById(rootView, id);
      if (zoneRange == null) {
        break missingId;
      }

      // Reached only when all nine views are non-null. The root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new TargetZoneBinding((LinearLayout) rootView, leftGuideline, rightGuideline,
          targetZoneHigh, targetZoneImage, targetZoneLow, targetZoneMain, targetZoneWidget, thumb,
          zoneRange);
    }
    // getResourceName resolves the integer ID to its full resource name for the message. The
    // exception type is NullPointerException even though the cause is a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
