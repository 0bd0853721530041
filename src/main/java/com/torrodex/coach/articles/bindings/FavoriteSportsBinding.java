/*
 * Inflates the favorite-sports selection screen and binds its next button (a ComposeView), its
 * progress bar and its scrolling container. bind requires all three children under a FrameLayout
 * root. The first child not found ends the lookups, and its resource name goes into a
 * NullPointerException.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;

import com.geonaute.geonaute.R;

/**
 * Screen for the selection of favorite sports
 */
public final class FavoriteSportsBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final ComposeView nextButton;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final FrameLayout scrollingContainer;

    private FavoriteSportsBinding(@NonNull FrameLayout root, @NonNull ComposeView nextButton,
            @NonNull ProgressBar progressBar, @NonNull FrameLayout scrollingContainer) {
        this.root = root;
        this.nextButton = nextButton;
        this.progressBar = progressBar;
        this.scrollingContainer = scrollingContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FavoriteSportsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching yields the fragment layout's own root. It is added to parent
        // by hand only when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_favorite_sports, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FavoriteSportsBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in the order next button, progress bar, scrolling container. id always
        // holds the one being tried, so a break reports exactly that view.
        missingId: {
            id = R.id.favSportsNextButton;
            ComposeView nextButton = (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.favSportsProgress;
            ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.scrollingContainer;
            FrameLayout scrollingContainer = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (scrollingContainer == null) {
                break missingId;
            }

            // Reached only when all three children exist. The FrameLayout cast of the root is the
            // last check and throws ClassCastException if the layout's root type changes.
            return new FavoriteSportsBinding((FrameLayout) rootView, nextButton, progressBar,
                    scrollingContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
