/*
 * Wraps a carousel item whose root is a ConstraintLayout and exposes its arrow, background image
 * and title label as typed fields. Only bind is offered, so callers supply an item view that is
 * already inflated. bind checks each child in turn and throws a NullPointerException carrying the
 * resource name of the first id it cannot find.
 */
package com.torrodex.coach.articles.bindings;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrodex.coach.presentation.common.view.DCImageView;
import com.torrodex.coach.presentation.common.view.DCTextView;
import com.geonaute.geonaute.R;

public final class CarouselItemBinding3 implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ImageView arrow;

    public final DCImageView background;

    /**
     * Refers to the root itself, so itemLayout and getRoot return the same ConstraintLayout.
     */
    public final ConstraintLayout itemLayout;

    public final DCTextView titleLabel;

    private CarouselItemBinding3(ConstraintLayout rootView, ImageView arrow,
            DCImageView background, ConstraintLayout itemLayout,
            DCTextView titleLabel) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.background = background;
        this.itemLayout = itemLayout;
        this.titleLabel = titleLabel;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CarouselItemBinding3 bind(View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            id = R.id.item_carousel_arrow;
            ImageView arrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.item_carousel_background;
            DCImageView background = (DCImageView) ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            // Taken by cast rather than by lookup because it is the root. A root that is not a
            // ConstraintLayout fails here with a ClassCastException, after the arrow and
            // background were found but before the title is searched.
            ConstraintLayout itemLayout = (ConstraintLayout) rootView;

            id = R.id.item_carousel_title_label;
            DCTextView titleLabel = (DCTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }

            return new CarouselItemBinding3((ConstraintLayout) rootView, arrow, background, itemLayout,
                    titleLabel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
