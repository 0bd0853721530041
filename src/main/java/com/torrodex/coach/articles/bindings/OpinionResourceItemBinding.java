/*
 * Holds the views of an opinion resource item under a ConstraintLayout root: arrow and main
 * images, an image frame, a RatingView, and review, status, subtitle and title labels. Only bind
 * is offered, so the item view must already be inflated by the caller. bind resolves the eight ids
 * in a fixed order and either constructs the binding or throws a NullPointerException naming the
 * first id that is absent.
 */
package com.torrodex.coach.articles.bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrodex.coach.presentation.common.view.DCTextView;
import com.torrodex.coach.presentation.common.view.rating.RatingView;
import com.geonaute.geonaute.R;

public final class OpinionResourceItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView arrow;

    /**
     * Both image and arrow are ImageViews. They come from distinct ids,
     * opinion_resource_item_image and opinion_resource_item_arrow, so swapping them in the layout
     * goes unnoticed by bind.
     */
    public final ImageView image;

    /**
     * imageFrame and image are looked up independently from the root, so bind does not check that
     * one contains the other.
     */
    public final FrameLayout imageFrame;

    public final RatingView rating;

    public final TextView reviewLabel;

    /**
     * statusLabel is a DCTextView, while reviewLabel, subtitle and title are plain TextViews. The
     * layout must keep a DCTextView under opinion_resource_item_status_label, or the cast in bind
     * throws a ClassCastException.
     */
    public final DCTextView statusLabel;

    public final TextView subtitle;

    public final TextView title;

    private OpinionResourceItemBinding(ConstraintLayout rootView, ImageView arrow,
            ImageView image, FrameLayout imageFrame, RatingView rating,
            TextView reviewLabel, DCTextView statusLabel, TextView subtitle,
            TextView title) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.image = image;
        this.imageFrame = imageFrame;
        this.rating = rating;
        this.reviewLabel = reviewLabel;
        this.statusLabel = statusLabel;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static OpinionResourceItemBinding bind(View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            // The lookup order is arrow, image, frame, rating, review label, status label,
            // subtitle, title. If the rating and title are both missing, the error names
            // opinion_resource_item_rating and the later ids are never searched.
            id = R.id.opinion_resource_item_arrow;
            ImageView arrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.opinion_resource_item_image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.opinion_resource_item_image_frame;
            FrameLayout imageFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (imageFrame == null) {
                break missingId;
            }

            id = R.id.opinion_resource_item_rating;
            RatingView rating = (RatingView) ViewBindings.findChildViewById(rootView, id);
            if (rating == null) {
                break missingId;
            }

            id = R.id.opinion_resource_item_review_label;
            TextView reviewLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (reviewLabel == null) {
                break missingId;
            }

            id = R.id.opinion_resource_item_status_label;
            DCTextView statusLabel = (DCTextView) ViewBindings.findChildViewById(rootView, id);
            if (statusLabel == null) {
                break missingId;
            }

            id = R.id.opinion_resource_item_subtitle;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.opinion_resource_item_title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root cast runs only after every child was found, and it requires a
            // ConstraintLayout root.
            return new OpinionResourceItemBinding((ConstraintLayout) rootView, arrow, image, imageFrame,
                    rating, reviewLabel, statusLabel, subtitle, title);
        }
        // The message carries the full name of the id that broke out of the block, for example
        // "<package>:id/opinion_resource_item_rating".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
