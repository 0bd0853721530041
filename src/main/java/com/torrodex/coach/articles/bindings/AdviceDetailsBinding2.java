/*
 * Binds an already inflated advice details view. bind finds the description, image and title
 * children by their item_advice_details ids in that order, and throws a NullPointerException
 * naming the first id that is absent. Only after all three are found does it cast the root to
 * LinearLayout and build the instance, so the three public fields are never null.
 */
package com.torrodex.coach.articles.bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torrodex.coach.presentation.common.view.DCTextView;
import com.torrodex.coach.presentation.common.view.DynamicImageView;
import com.geonaute.geonaute.R;

public final class AdviceDetailsBinding2 implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final TextView description;

    @NonNull
    public final DynamicImageView image;

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final DCTextView title;

    private AdviceDetailsBinding2(
            @NonNull LinearLayout root,
            @NonNull TextView description,
            @NonNull DynamicImageView image,
            @NonNull DCTextView title) {
        this.root = root;
        this.description = description;
        this.image = image;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static AdviceDetailsBinding2 bind(@NonNull View rootView) {
        int id;
        // The labelled block lets each failed lookup jump straight to the error path, with id
        // still holding the failing view's id.
        missingId: {
            id = R.id.item_advice_details_description;
            TextView description = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.item_advice_details_image;
            DynamicImageView image = (DynamicImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.item_advice_details_title;
            DCTextView title = (DCTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails here with ClassCastException rather than
            // with the missing-view message.
            return new AdviceDetailsBinding2((LinearLayout) rootView, description, image, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
