/*
 * Binds a list item layout: a ConstraintLayout root holding a container view, an image and a name
 * label. inflate creates the tree and passes it to bind, which resolves the three children by id.
 * Callers therefore get either a fully populated binding or an exception.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.geonaute.geonaute.R;

public final class PictureValueBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so bind stores it without a cast and accepts any view class that
     * carries this id.
     */
    @NonNull
    public final View valueContainer;

    @NonNull
    public final ImageView valueImage;

    @NonNull
    public final TextView valueName;

    /**
     * Private, so only bind creates instances, and only after all three children are found.
     */
    private PictureValueBinding(@NonNull ConstraintLayout rootView, @NonNull View valueContainer,
                                @NonNull ImageView valueImage, @NonNull TextView valueName) {
        this.rootView = rootView;
        this.valueContainer = valueContainer;
        this.valueImage = valueImage;
        this.valueName = valueName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PictureValueBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Inflates with the parent for layout params but does not attach; the add below runs only
        // when asked, so parent must be non-null in that case.
        View root = inflater.inflate(R.layout.item_picture_value, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PictureValueBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be named in the error.
        int id;
        // Any null lookup breaks to the code after the block with id holding the failed id; only
        // the return inside means all three were found.
        missingId:
        {
            id = R.id.valueContainer;
            View valueContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (valueContainer == null) {
                break missingId;
            }

            id = R.id.valueImage;
            ImageView valueImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (valueImage == null) {
                break missingId;
            }

            id = R.id.valueName;
            TextView valueName = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (valueName == null) {
                break missingId;
            }

            // The root cast comes after the lookups, so a missing child is reported before a
            // non-ConstraintLayout root would raise ClassCastException.
            return new PictureValueBinding((ConstraintLayout) rootView, valueContainer,
                    valueImage, valueName);
        }
        // For example, if valueImage and valueName were both absent, the message names only
        // valueImage, since it is looked up first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
