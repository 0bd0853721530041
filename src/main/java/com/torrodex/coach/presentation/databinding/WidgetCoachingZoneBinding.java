/*
 * Binds the widget_coaching_zone layout's views to typed fields: two guidelines, the high and low
 * target texts, the target image and its frame, the inner constraint layout, the thumb image and a
 * MetricTextView for the range. inflate creates the tree from the layout resource and passes the
 * root to bind. bind searches the nine ids in a fixed order and builds the binding only when every
 * one resolves to a view. When one is absent, id still holds that id, and the thrown
 * NullPointerException names it. The root must be a LinearLayout.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.dashboard.view.MetricTextView;

/**
 * Holds direct references into one inflated tree; nothing here re-reads the views, so the fields
 * keep pointing at the views found at bind time.
 */
public final class WidgetCoachingZoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final TextView targetZoneHigh;

  @NonNull
  public final ImageView targetZoneImage;

  @NonNull
  public final TextView targetZoneLow;

  @NonNull
  public final FrameLayout targetZoneMain;

  @NonNull
  public final ConstraintLayout targetZoneWidget;

  @NonNull
  public final ImageView thumb;

  @NonNull
  public final MetricTextView zoneRange;

  private WidgetCoachingZoneBinding(@NonNull LinearLayout rootView,
      @NonNull Guideline leftGuideline, @NonNull Guideline rightGuideline,
      @NonNull TextView targetZoneHigh, @NonNull ImageView targetZoneImage,
      @NonNull TextView targetZoneLow, @NonNull FrameLayout targetZoneMain,
      @NonNull ConstraintLayout targetZoneWidget, @NonNull ImageView thumb,
      @NonNull MetricTextView zoneRange) {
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
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCoachingZoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCoachingZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not given to the inflater, so the root is always created detached and
    // then, if asked, added with addView; a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.widget_coaching_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCoachingZoneBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups run in field order; the first one that returns null skips the rest. For
    // example, if the guidelines and the two target texts are present but targetZoneImage is
    // absent, id stays at targetZoneImage and the four later views are never searched.
    missingId: {
      id = R.id.left_guideline;
      Guideline leftGuideline = rootView.findViewById(id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = rootView.findViewById(id);
      if (rightGuideline == null) {
        break missingId;
      }

      id = R.id.targetZoneHigh;
      TextView targetZoneHigh = rootView.findViewById(id);
      if (targetZoneHigh == null) {
        break missingId;
      }

      id = R.id.targetZoneImage;
      ImageView targetZoneImage = rootView.findViewById(id);
      if (targetZoneImage == null) {
        break missingId;
      }

      id = R.id.targetZoneLow;
      TextView targetZoneLow = rootView.findViewById(id);
      if (targetZoneLow == null) {
        break missingId;
      }

      id = R.id.targetZoneMain;
      FrameLayout targetZoneMain = rootView.findViewById(id);
      if (targetZoneMain == null) {
        break missingId;
      }

      id = R.id.targetZoneWidget;
      ConstraintLayout targetZoneWidget = rootView.findViewById(id);
      if (targetZoneWidget == null) {
        break missingId;
      }

      id = R.id.thumb;
      ImageView thumb = rootView.findViewById(id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.zoneRange;
      // findViewById returns the view with its generic type narrowed to the declared type, so an
      // id present on a view of another class throws ClassCastException here rather than taking
      // the missing-id path.
      MetricTextView zoneRange = rootView.findViewById(id);
      if (zoneRange == null) {
        break missingId;
      }

      // Only reached once all nine lookups returned non-null; the cast of the root throws if it is
      // not a LinearLayout.
      return new WidgetCoachingZoneBinding((LinearLayout) rootView, leftGuideline, rightGuideline,
          targetZoneHigh, targetZoneImage, targetZoneLow, targetZoneMain, targetZoneWidget, thumb,
          zoneRange);
    }
    // Reached only by a break, so id names exactly the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
