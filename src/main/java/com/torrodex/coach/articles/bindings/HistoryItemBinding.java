/*
 * Gives typed access to the views of one history row under a RelativeLayout root: the date, an
 * image, two indicators, four measure text slots, a sport icon, the title and three guidelines.
 * Only bind is offered here, so the caller must inflate the row view and pass it in. bind resolves
 * thirteen child ids in a fixed order and either builds the binding in one step or throws for the
 * first missing id. Each field then keeps pointing at the same view for the life of the binding.
 */
package com.torrodex.coach.articles.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrodex.coach.presentation.common.view.DCImageView;
import com.torrodex.coach.presentation.common.view.DCTextView;
import com.geonaute.geonaute.R;

public final class HistoryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView historyItemDate;

  /**
   * Typed as DCImageView, so the view with this id must be that class or a subclass. Otherwise the
   * generic lookup fails with ClassCastException when its result is assigned.
   */
  @NonNull
  public final DCImageView historyItemImage;

  @NonNull
  public final ImageView historyItemIndicator;

  /**
   * The four measure fields are separate text views named by corner (top or bottom, start or end).
   * Each is looked up on its own, so removing any one of them from the layout makes bind throw.
   */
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
  public final TextView historyItemStatusIndicator;

  /**
   * Typed as DCTextView, so the historyItemTitle view in the layout must be of that class, for the
   * same reason as the image field.
   */
  @NonNull
  public final DCTextView historyItemTitle;

  /**
   * Guidelines are views too, so they are looked up and required like the text and image children;
   * a layout without any one of these three ids cannot be bound.
   */
  @NonNull
  public final Guideline horizontalGuideline;

  @NonNull
  public final Guideline horizontalGuideline2;

  @NonNull
  public final Guideline verticalGuideline;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument was found. The root passed here is the same view that bind received.
   */
  private HistoryItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView historyItemDate,
      @NonNull DCImageView historyItemImage, @NonNull ImageView historyItemIndicator,
      @NonNull TextView historyItemMeasureBottomEnd, @NonNull TextView historyItemMeasureBottomStart,
      @NonNull TextView historyItemMeasureTopEnd, @NonNull TextView historyItemMeasureTopStart,
      @NonNull ImageView historyItemSportIcon, @NonNull TextView historyItemStatusIndicator,
      @NonNull DCTextView historyItemTitle, @NonNull Guideline horizontalGuideline,
      @NonNull Guideline horizontalGuideline2, @NonNull Guideline verticalGuideline) {
    this.rootView = rootView;
    this.historyItemDate = historyItemDate;
    this.historyItemImage = historyItemImage;
    this.historyItemIndicator = historyItemIndicator;
    this.historyItemMeasureBottomEnd = historyItemMeasureBottomEnd;
    this.historyItemMeasureBottomStart = historyItemMeasureBottomStart;
    this.historyItemMeasureTopEnd = historyItemMeasureTopEnd;
    this.historyItemMeasureTopStart = historyItemMeasureTopStart;
    this.historyItemSportIcon = historyItemSportIcon;
    this.historyItemStatusIndicator = historyItemStatusIndicator;
    this.historyItemTitle = historyItemTitle;
    this.horizontalGuideline = horizontalGuideline;
    this.horizontalGuideline2 = horizontalGuideline2;
    this.verticalGuideline = verticalGuideline;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the children in declaration order, from historyItemDate to verticalGuideline. That
   * order matters only for which id is reported when several are missing.
   */
  @NonNull
  public static HistoryItemBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child view, whose id is then reported.
    int id;
    missingId: {
      id = R.id.historyItemDate;
      TextView historyItemDate = ViewBindings.findChildViewById(rootView, id);
      if (historyItemDate == null) {
        break missingId;
      }

      id = R.id.historyItemImage;
      DCImageView historyItemImage = ViewBindings.findChildViewById(rootView, id);
      if (historyItemImage == null) {
        break missingId;
      }

      id = R.id.historyItemIndicator;
      ImageView historyItemIndicator = ViewBindings.findChildViewById(rootView, id);
      if (historyItemIndicator == null) {
        break missingId;
      }

      id = R.id.historyItemMeasureBottomEnd;
      TextView historyItemMeasureBottomEnd = ViewBindings.findChildViewById(rootView, id);
      if (historyItemMeasureBottomEnd == null) {
        break missingId;
      }

      id = R.id.historyItemMeasureBottomStart;
      TextView historyItemMeasureBottomStart = ViewBindings.findChildViewById(rootView, id);
      if (historyItemMeasureBottomStart == null) {
        break missingId;
      }

      id = R.id.historyItemMeasureTopEnd;
      TextView historyItemMeasureTopEnd = ViewBindings.findChildViewById(rootView, id);
      if (historyItemMeasureTopEnd == null) {
        break missingId;
      }

      id = R.id.historyItemMeasureTopStart;
      TextView historyItemMeasureTopStart = ViewBindings.findChildViewById(rootView, id);
      if (historyItemMeasureTopStart == null) {
        break missingId;
      }

      id = R.id.historyItemSportIcon;
      ImageView historyItemSportIcon = ViewBindings.findChildViewById(rootView, id);
      if (historyItemSportIcon == null) {
        break missingId;
      }

      id = R.id.historyItemStatusIndicator;
      TextView historyItemStatusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (historyItemStatusIndicator == null) {
        break missingId;
      }

      id = R.id.historyItemTitle;
      DCTextView historyItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (historyItemTitle == null) {
        break missingId;
      }

      id = R.id.horizontalGuideline;
      Guideline horizontalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline == null) {
        break missingId;
      }

      id = R.id.horizontalGuideline2;
      Guideline horizontalGuideline2 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuideline2 == null) {
        break missingId;
      }

      id = R.id.verticalGuideline;
      Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideline == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all thirteen lookups succeed, so a
      // root of another type fails with ClassCastException rather than with the missing-view
      // message.
      return new HistoryItemBinding((RelativeLayout) rootView, historyItemDate, historyItemImage,
          historyItemIndicator, historyItemMeasureBottomEnd, historyItemMeasureBottomStart,
          historyItemMeasureTopEnd, historyItemMeasureTopStart, historyItemSportIcon,
          historyItemStatusIndicator, historyItemTitle, horizontalGuideline, horizontalGuideline2,
          verticalGuideline);
    }
    // With only historyItemSportIcon absent, id was last set to R.id.historyItemSportIcon before
    // the break, and getResourceName turns it into the package:id/historyItemSportIcon form used
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
