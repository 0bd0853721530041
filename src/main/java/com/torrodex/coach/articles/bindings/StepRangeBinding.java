/*
 * Binds an already-inflated ConstraintLayout that holds a guideline, an arrow view, previous and
 * next image views, and four text views for range, total and two detail lines. Only bind is
 * offered, so the layout must be inflated elsewhere. bind resolves the eight children in a fixed
 * order and throws on the first absent one; otherwise it returns a binding whose fields all refer
 * to views it found.
 */
package com.torrodex.coach.articles.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.geonaute.geonaute.R;

public final class StepRangeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed Guideline, so the view under anchor must be a Guideline for the lookup in bind to
   * succeed.
   */
  @NonNull
  public final Guideline anchor;

  @NonNull
  public final View arrow;

  @NonNull
  public final TextView detailsOne;

  @NonNull
  public final TextView detailsTwo;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView prev;

  @NonNull
  public final TextView range;

  @NonNull
  public final TextView total;

  private StepRangeBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline anchor,
      @NonNull View arrow, @NonNull TextView detailsOne, @NonNull TextView detailsTwo,
      @NonNull ImageView next, @NonNull ImageView prev, @NonNull TextView range,
      @NonNull TextView total) {
    this.rootView = rootView;
    this.anchor = anchor;
    this.arrow = arrow;
    this.detailsOne = detailsOne;
    this.detailsTwo = detailsTwo;
    this.next = next;
    this.prev = prev;
    this.range = range;
    this.total = total;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StepRangeBinding bind(@NonNull View rootView) {
    // Holds the id of the last attempted lookup; after a break it is the id reported in the
    // exception.
    int id;
    missingId: {
      id = R.id.anchor;
      Guideline anchor = ViewBindings.findChildViewById(rootView, id);
      if (anchor == null) {
        break missingId;
      }

      id = R.id.arrow;
      View arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.detailsOne;
      TextView detailsOne = ViewBindings.findChildViewById(rootView, id);
      if (detailsOne == null) {
        break missingId;
      }

      id = R.id.detailsTwo;
      TextView detailsTwo = ViewBindings.findChildViewById(rootView, id);
      if (detailsTwo == null) {
        break missingId;
      }

      // The next id is read from com.instabug.all.R, while every other id here comes from
      // com.geonaute.geonaute.R.
      id = com.instabug.all.R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.prev;
      ImageView prev = ViewBindings.findChildViewById(rootView, id);
      if (prev == null) {
        break missingId;
      }

      id = R.id.range;
      TextView range = ViewBindings.findChildViewById(rootView, id);
      if (range == null) {
        break missingId;
      }

      // Last check: if only total is absent, all seven earlier lookups succeed and the message
      // still names total, because id was set just before this lookup.
      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      // The cast to ConstraintLayout matches the return type of getRoot; a root of another type
      // throws ClassCastException here.
      return new StepRangeBinding((ConstraintLayout) rootView, anchor, arrow, detailsOne,
          detailsTwo, next, prev, range, total);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
