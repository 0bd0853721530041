/*
 * Binds the item_opinion_resource layout: a ConstraintLayout root holding an arrow and an image, a
 * frame around the image, a RatingView, and review, status, subtitle and title labels. Each
 * inflate overload builds the tree and passes its root to bind, which looks up all eight children
 * by id in a fixed order. Only when every lookup succeeds is the binding built; otherwise the
 * first absent view is reported by name through a NullPointerException.
 */
package com.torrodex.coach.presentation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torrodex.coach.presentation.R;
import com.torrodex.coach.presentation.common.view.DCTextView;
import com.torrodex.coach.presentation.common.view.rating.RatingView;

public final class ItemOpinionResourceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView opinionResourceItemArrow;

  @NonNull
  public final ImageView opinionResourceItemImage;

  @NonNull
  public final FrameLayout opinionResourceItemImageFrame;

  @NonNull
  public final RatingView opinionResourceItemRating;

  @NonNull
  public final TextView opinionResourceItemReviewLabel;

  @NonNull
  public final DCTextView opinionResourceItemStatusLabel;

  @NonNull
  public final TextView opinionResourceItemSubtitle;

  @NonNull
  public final TextView opinionResourceItemTitle;

  private ItemOpinionResourceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView opinionResourceItemArrow, @NonNull ImageView opinionResourceItemImage,
      @NonNull FrameLayout opinionResourceItemImageFrame,
      @NonNull RatingView opinionResourceItemRating,
      @NonNull TextView opinionResourceItemReviewLabel,
      @NonNull DCTextView opinionResourceItemStatusLabel,
      @NonNull TextView opinionResourceItemSubtitle, @NonNull TextView opinionResourceItemTitle) {
    this.rootView = rootView;
    this.opinionResourceItemArrow = opinionResourceItemArrow;
    this.opinionResourceItemImage = opinionResourceItemImage;
    this.opinionResourceItemImageFrame = opinionResourceItemImageFrame;
    this.opinionResourceItemRating = opinionResourceItemRating;
    this.opinionResourceItemReviewLabel = opinionResourceItemReviewLabel;
    this.opinionResourceItemStatusLabel = opinionResourceItemStatusLabel;
    this.opinionResourceItemSubtitle = opinionResourceItemSubtitle;
    this.opinionResourceItemTitle = opinionResourceItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOpinionResourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The one-argument inflate delegates here with a null parent and no attaching, so in that case
   * the root gets no parent-derived layout params.
   */
  @NonNull
  public static ItemOpinionResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, since addView is called on it after
    // inflating.
    View root = inflater.inflate(R.layout.item_opinion_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOpinionResourceBinding bind(@NonNull View rootView) {
    int id;
    // All eight lookups share one id variable, overwritten before each findViewById, so at a break
    // it holds the id of the view that returned null. For example, if the rating is absent, the
    // arrow, image and frame are found, id is R.id.opinion_resource_item_rating at the break, and
    // the four label lookups never run.
    missingId: {
      id = R.id.opinion_resource_item_arrow;
      ImageView opinionResourceItemArrow = rootView.findViewById(id);
      if (opinionResourceItemArrow == null) {
        break missingId;
      }

      id = R.id.opinion_resource_item_image;
      ImageView opinionResourceItemImage = rootView.findViewById(id);
      if (opinionResourceItemImage == null) {
        break missingId;
      }

      id = R.id.opinion_resource_item_image_frame;
      FrameLayout opinionResourceItemImageFrame = rootView.findViewById(id);
      if (opinionResourceItemImageFrame == null) {
        break missingId;
      }

      id = R.id.opinion_resource_item_rating;
      RatingView opinionResourceItemRating = rootView.findViewById(id);
      if (opinionResourceItemRating == null) {
        break missingId;
      }

      id = R.id.opinion_resource_item_review_label;
      TextView opinionResourceItemReviewLabel = rootView.findViewById(id);
      if (opinionResourceItemReviewLabel == null) {
        break missingId;
      }

      id = R.id.opinion_resource_item_status_label;
      // The status label and the rating are custom view types; findViewById casts to the declared
      // type implicitly, so a view with the right id but another class throws ClassCastException
      // instead of the missing-view exception.
      DCTextView opinionResourceItemStatusLabel = rootView.findViewById(id);
      if (opinionResourceItemStatusLabel == null) {
        break missingId;
      }

      id = R.id.opinion_resource_item_subtitle;
      TextView opinionResourceItemSubtitle = rootView.findViewById(id);
      if (opinionResourceItemSubtitle == null) {
        break missingId;
      }

      id = R.id.opinion_resource_item_title;
      TextView opinionResourceItemTitle = rootView.findViewById(id);
      if (opinionResourceItemTitle == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order; several share a type such as
      // TextView, so swapping two of them would still compile but put each view in the wrong
      // field.
      return new ItemOpinionResourceBinding((ConstraintLayout) rootView, opinionResourceItemArrow,
          opinionResourceItemImage, opinionResourceItemImageFrame, opinionResourceItemRating,
          opinionResourceItemReviewLabel, opinionResourceItemStatusLabel,
          opinionResourceItemSubtitle, opinionResourceItemTitle);
    }
    // getResourceName runs only after a break, so a fully bound layout never touches resources
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
