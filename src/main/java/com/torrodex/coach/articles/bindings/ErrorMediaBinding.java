/*
 * Gives typed access to an already-built view tree whose root is a LinearLayout. bind checks for
 * an image and a title below the root and exposes the root twice, through getRoot() and as
 * container. Only bind is offered, so callers pass in the root of a tree they have already
 * inflated.
 */
package com.torrodex.coach.articles.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class ErrorMediaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView errorMediaImageView;

  @NonNull
  public final TextView errorMediaTitle;

  @NonNull
  public final LinearLayout container;

  /**
   * Parameters take container before errorMediaTitle, unlike the field order; bind passes them in
   * this same order, so reordering one side means reordering the other.
   */
  private ErrorMediaBinding(@NonNull LinearLayout rootView, @NonNull ImageView errorMediaImageView,
      @NonNull LinearLayout container, @NonNull TextView errorMediaTitle) {
    this.rootView = rootView;
    this.errorMediaImageView = errorMediaImageView;
    this.errorMediaTitle = errorMediaTitle;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorMediaBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.errorMediaImageView;
      ImageView errorMediaImageView = ViewBindings.findChildViewById(rootView, id);
      if (errorMediaImageView == null) {
        break missingId;
      }

      // Taken from the root by cast, not by id, because findChildViewById searches only the root's
      // descendants; a root of another type throws ClassCastException here.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.errorMediaTitle;
      TextView errorMediaTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorMediaTitle == null) {
        break missingId;
      }

      return new ErrorMediaBinding((LinearLayout) rootView, errorMediaImageView, container,
          errorMediaTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
