/*
 * Wraps an already inflated carousel item view and exposes its background image, title label and
 * description label as typed fields. Only bind is offered, so the caller must inflate the layout
 * itself and pass in its root, which must be a ConstraintLayout. That root also serves as the
 * container field.
 */
package com.torrodex.coach.articles.bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrodex.coach.presentation.common.view.DCImageView;
import com.torrodex.coach.presentation.common.view.DCTextView;
import com.geonaute.geonaute.R;

/**
 * Carousel item (ConstraintLayout)
 */
public final class CarouselItemBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final DCImageView itemBackground;

    @NonNull
    public final DCTextView descriptionLabel;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final DCTextView titleLabel;

    private CarouselItemBinding(@NonNull ConstraintLayout root,
            @NonNull DCImageView itemBackground, @NonNull DCTextView descriptionLabel,
            @NonNull ConstraintLayout container, @NonNull DCTextView titleLabel) {
        this.root = root;
        this.itemBackground = itemBackground;
        this.descriptionLabel = descriptionLabel;
        this.container = container;
        this.titleLabel = titleLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CarouselItemBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before the lookup, so a break out of this labeled block leaves
        // id holding the first child that was not found. For example, if the background is present
        // but the description is missing, the message names item_carousel_description_label.
        missingId: {
            id = R.id.item_carousel_background;
            DCImageView itemBackground = (DCImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (itemBackground == null) {
                break missingId;
            }

            id = R.id.item_carousel_description_label;
            DCTextView descriptionLabel = (DCTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (descriptionLabel == null) {
                break missingId;
            }

            // The container is the root view itself rather than a child, so it needs no lookup and
            // no null check. A root that is not a ConstraintLayout fails here with
            // ClassCastException.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.item_carousel_title_label;
            DCTextView titleLabel = (DCTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }

            return new CarouselItemBinding((ConstraintLayout) rootView, itemBackground,
                    descriptionLabel, container, titleLabel);
        }
        // Reached only through a break. The numeric id is turned into its resource name so the
        // exception says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
