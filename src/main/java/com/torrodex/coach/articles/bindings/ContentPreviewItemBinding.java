/*
 * Wraps an inflated content preview row: a ConstraintLayout root holding two images, a rating view
 * and three text views, each exposed as a final field. The class has no inflate method, so bind is
 * the only way to build it, and callers pass the root they inflated themselves. bind looks up each
 * child by id in declaration order and stops at the first one missing. It then throws with that
 * id's resource name; getRoot returns the same root that was passed in.
 */
package com.torrodex.coach.articles.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrodex.coach.presentation.common.view.rating.RatingView;
import com.geonaute.geonaute.R;

public final class ContentPreviewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RatingView rating;

  @NonNull
  public final TextView reviewLabel;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private ContentPreviewItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull ImageView image, @NonNull RatingView rating, @NonNull TextView reviewLabel,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.image = image;
    this.rating = rating;
    this.reviewLabel = reviewLabel;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Every field must be found for bind to return. When several children are absent, the error
   * names the first in lookup order, here the arrow.
   */
  @NonNull
  public static ContentPreviewItemBinding bind(@NonNull View rootView) {
    // id holds the last required view looked up, so a missing one can be reported by name.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the error path
    // with id still set. For example, a missing subtitle leaves id at
    // content_preview_item_subtitle, and the message ends in id/content_preview_item_subtitle.
    missingId: {
      id = R.id.content_preview_item_arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.content_preview_item_image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.content_preview_item_rating;
      RatingView rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.content_preview_item_review_label;
      TextView reviewLabel = ViewBindings.findChildViewById(rootView, id);
      if (reviewLabel == null) {
        break missingId;
      }

      id = R.id.content_preview_item_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.content_preview_item_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout; any other class throws
      // ClassCastException rather than the missing-view error.
      return new ContentPreviewItemBinding((ConstraintLayout) rootView, arrow, image, rating,
          reviewLabel, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
