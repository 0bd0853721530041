/*
 * Provides typed fields for the item_coached_session_history layout. Its LinearLayout root
 * contains a ConstraintLayout container, a date, two title fields, a subtitle, four measure
 * labels, an image, an indicator, a sport icon and three Guidelines. Both inflate overloads
 * inflate the layout and call bind, which looks up the fifteen children by id one after another.
 * bind returns a fully set instance or throws for the first absent child. No public field is the
 * root itself, so getRoot is the only way to reach the LinearLayout.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.common.view.DCImageView;

public final class ItemCoachedSessionHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView historyItemDate;

  @NonNull
  public final DCImageView historyItemImage;

  @NonNull
  public final ImageView historyItemIndicator;

  @NonNull
  public final TextView historyItemMeasureBottomEnd;

  @NonNull
  public final TextView historyItemMeasureBottomStart;

  @NonNull
  public final TextView historyItemMeasureTopEnd;

  @NonNull
  public final TextView historyItemMeasureTopStart;

  @NonNull
  public final ImageView historyItemSportIcon;

  @NonNull
  public final TextView historyItemTitle;

  /**
   * Guidelines are views too, so bind finds and checks them like any other child; a layout without
   * them fails in bind.
   */
  @NonNull
  public final Guideline horizontalGuideline;

  @NonNull
  public final Guideline horizontalGuideline2;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final Guideline verticalGuideline;

  /**
   * Private, so instances come only from bind, which passes a found, non-null view for every
   * argument.
   */
  private ItemCoachedSessionHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView historyItemDate,
      @NonNull DCImageView historyItemImage, @NonNull ImageView historyItemIndicator,
      @NonNull TextView historyItemMeasureBottomEnd, @NonNull TextView historyItemMeasureBottomStart,
      @NonNull TextView historyItemMeasureTopEnd, @NonNull TextView historyItemMeasureTopStart,
      @NonNull ImageView historyItemSportIcon, @NonNull TextView historyItemTitle,
      @NonNull Guideline horizontalGuideline, @NonNull Guideline horizontalGuideline2,
      @NonNull TextView subtitle, @NonNull TextView title, @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.container = container;
    this.historyItemDate = historyItemDate;
    this.historyItemImage = historyItemImage;
    this.historyItemIndicator = historyItemIndicator;
    this.historyItemMeasureBottomEnd = historyItemMeasureBottomEnd;
    this.historyItemMeasureBottomStart = historyItemMeasureBottomStart;
    this.historyItemMeasureTopEnd = historyItemMeasureTopEnd;
    this.historyItemMeasureTopStart = historyItemMeasureTopStart;
    this.historyItemSportIcon = historyItemSportIcon;
    this.historyItemTitle = historyItemTitle;
    this.horizontalGuideline = horizontalGuideline;
    this.horizontalGuideline2 = horizontalGuideline2;
    this.subtitle = subtitle;
    this.title = title;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that inflate adds to the parent when attaching, or the view bind
    // was given.
    return rootView;
  }

  @NonNull
  public static ItemCoachedSessionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoachedSessionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is requested. A non-null parent only supplies
    // layout params, and addView below attaches the root that bind then receives.
    View root = inflater.inflate(R.layout.item_coached_session_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoachedSessionHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in declaration order and stop at the first miss. If both historyItemImage and
      // title are absent, only historyItemImage is reported, because id still holds it when the
      // block breaks.
      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.historyItemDate;
      TextView historyItemDate = rootView.findViewById(id);
      if (historyItemDate == null) {
        break missingId;
      }

      id = R.id.historyItemImage;
      DCImageView historyItemImage = rootView.findViewById(id);
      if (historyItemImage == null) {
        break missingId;
      }

      id = R.id.historyItemIndicator;
      ImageView historyItemIndicator = rootView.findViewById(id);
      if (historyItemIndicator == null) {
        break missingId;
      }

      id = R.id.historyItemMeasureBottomEnd;
      TextView historyItemMeasureBottomEnd = rootView.findViewById(id);
      if (historyItemMeasureBottomEnd == null) {
        break missingId;
      }

      id = R.id.historyItemMeasureBottomStart;
      TextView historyItemMeasureBottomStart = rootView.findViewById(id);
      if (historyItemMeasureBottomStart == null) {
        break missingId;
      }

      id = R.id.historyItemMeasureTopEnd;
      TextView historyItemMeasureTopEnd = rootView.findViewById(id);
      if (historyItemMeasureTopEnd == null) {
        break missingId;
      }

      id = R.id.historyItemMeasureTopStart;
      TextView historyItemMeasureTopStart = rootView.findViewById(id);
      if (historyItemMeasureTopStart == null) {
        break missingId;
      }

      id = R.id.historyItemSportIcon;
      ImageView historyItemSportIcon = rootView.findViewById(id);
      if (historyItemSportIcon == null) {
        break missingId;
      }

      id = R.id.historyItemTitle;
      TextView historyItemTitle = rootView.findViewById(id);
      if (historyItemTitle == null) {
        break missingId;
      }

      id = R.id.horizontalGuideline;
      Guideline horizontalGuideline = rootView.findViewById(id);
      if (horizontalGuideline == null) {
        break missingId;
      }

      // horizontalGuideline2 is checked separately from horizontalGuideline, so both ids must be
      // present.
      id = R.id.horizontalGuideline2;
      Guideline horizontalGuideline2 = rootView.findViewById(id);
      if (horizontalGuideline2 == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      // title is a different id from historyItemTitle, so each needs its own view in the layout.
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.verticalGuideline;
      Guideline verticalGuideline = rootView.findViewById(id);
      if (verticalGuideline == null) {
        break missingId;
      }

      // The LinearLayout cast comes only after all fifteen lookups succeed, so a missing view is
      // reported before a wrong root type raises ClassCastException.
      return new ItemCoachedSessionHistoryBinding((LinearLayout) rootView, container,
          historyItemDate, historyItemImage, historyItemIndicator, historyItemMeasureBottomEnd,
          historyItemMeasureBottomStart, historyItemMeasureTopEnd, historyItemMeasureTopStart,
          historyItemSportIcon, historyItemTitle, horizontalGuideline, horizontalGuideline2,
          subtitle, title, verticalGuideline);
    }
    // getResourceName converts the failing id into its resource name, one ending in
    // historyItemSportIcon when the sport icon is absent, so the message names the view rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
