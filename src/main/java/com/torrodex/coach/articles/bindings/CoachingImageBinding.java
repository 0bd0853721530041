/*
 * Wraps an inflated image layout whose root is a FrameLayout and exposes its image view, the root
 * again as container, and a nested error-media binding as typed fields. Callers either inflate the
 * layout through inflate, which delegates to bind, or pass an existing root to bind. bind looks up
 * each child by ID and throws, naming the first ID it cannot find.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class CoachingImageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView coachingImageView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ErrorMediaBinding imageMediaErrorLayout;

    private CoachingImageBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView coachingImageView, @NonNull FrameLayout container,
            @NonNull ErrorMediaBinding imageMediaErrorLayout) {
        this.rootView = rootView;
        this.coachingImageView = coachingImageView;
        this.container = container;
        this.imageMediaErrorLayout = imageMediaErrorLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CoachingImageBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout params without adding the
        // view, so attaching stays under the caller's flag and happens at most once.
        View view = inflater.inflate(R.layout.fragment_dashboard_coaching_image, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static CoachingImageBinding bind(@NonNull View rootView) {
        // id holds the resource ID of the last looked-up view, for the error below.
        int id;
        // Each failed lookup breaks out of this labeled block to the throw below, with id already
        // set to the view that was missing; only a complete set of views reaches the return.
        missingId: {
            id = R.id.coachingImageView;
            ImageView coachingImageView = (ImageView) ViewBindings.findChildViewById(rootView,
                    R.id.coachingImageView);
            if (coachingImageView == null) {
                break missingId;
            }

            // container is the root cast to FrameLayout, so it and getRoot() return the same
            // object; a root of another type fails here with ClassCastException.
            FrameLayout container = (FrameLayout) rootView;

            id = R.id.imageMediaErrorLayout;
            View imageMediaErrorLayout = ViewBindings.findChildViewById(rootView, R.id.imageMediaErrorLayout);
            if (imageMediaErrorLayout == null) {
                break missingId;
            }
            ErrorMediaBinding binding_imageMediaErrorLayout = ErrorMediaBinding.bind(imageMediaErrorLayout);

            return new CoachingImageBinding((FrameLayout) rootView, coachingImageView, container,
                    binding_imageMediaErrorLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
