/*
 * Wraps a view that is itself an ImageView; there are no children to look up and no inflate
 * method, so the caller supplies the view.
 */
package com.torrodex.coach.articles.bindings;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * A layout whose root is a single image view
 */
public final class ImageBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ImageView root;

    private ImageBinding(@NonNull ImageView root) {
        this.root = root;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return root;
    }

    @NonNull
    public static ImageBinding bind(@NonNull View rootView) {
        // A null root fails here with a NullPointerException naming rootView. A root that is not
        // an ImageView fails the cast below instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ImageBinding((ImageView) rootView);
    }
}
