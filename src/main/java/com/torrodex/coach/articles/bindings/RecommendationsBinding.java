/*
 * Inflates the recommendations screen and binds its RecyclerView list, its placeholder block
 * (container, image, title and message) and its progress bar under a FrameLayout root. The binding
 * only holds these references and sets no visibility, so choosing which of list, placeholder or
 * progress bar to show is left to callers. bind resolves all six children or throws, naming the
 * first one absent.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.geonaute.geonaute.R;

/**
 * Screen to list recommended content
 */
public final class RecommendationsBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final RecyclerView recommendationList;

    /**
     * The placeholder's image, title and message are also bound as their own fields, so callers
     * can set them without searching inside this container.
     */
    @NonNull
    public final LinearLayout recommendationPlaceholder;

    @NonNull
    public final ImageView placeholderImage;

    @NonNull
    public final TextView placeholderMessage;

    @NonNull
    public final TextView placeholderTitle;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Private, so every instance comes from bind with all six children already checked non-null.
     */
    private RecommendationsBinding(@NonNull FrameLayout root,
            @NonNull RecyclerView recommendationList,
            @NonNull LinearLayout recommendationPlaceholder, @NonNull ImageView placeholderImage,
            @NonNull TextView placeholderMessage, @NonNull TextView placeholderTitle,
            @NonNull ProgressBar progressBar) {
        this.root = root;
        this.recommendationList = recommendationList;
        this.recommendationPlaceholder = recommendationPlaceholder;
        this.placeholderImage = placeholderImage;
        this.placeholderMessage = placeholderMessage;
        this.placeholderTitle = placeholderTitle;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecommendationsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached returns the FrameLayout root itself. addView is done manually only
        // when attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_recommendations, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecommendationsBinding bind(@NonNull View rootView) {
        int id;
        // The lookups go list, placeholder, placeholder image, message, title, then progress bar.
        // For example, a layout that lacks only recommendation_placeholder_title reports that id,
        // because the message lookup before it succeeded and the progress bar lookup after it
        // never runs.
        missingId: {
            id = R.id.recommendation_list;
            RecyclerView recommendationList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (recommendationList == null) {
                break missingId;
            }

            id = R.id.recommendation_placeholder;
            LinearLayout recommendationPlaceholder = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(
                    rootView, id);
            if (recommendationPlaceholder == null) {
                break missingId;
            }

            id = R.id.recommendation_placeholder_image;
            ImageView placeholderImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (placeholderImage == null) {
                break missingId;
            }

            id = R.id.recommendation_placeholder_message;
            TextView placeholderMessage = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (placeholderMessage == null) {
                break missingId;
            }

            id = R.id.recommendation_placeholder_title;
            TextView placeholderTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (placeholderTitle == null) {
                break missingId;
            }

            id = R.id.recommendation_progress_bar;
            ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // All six views exist at this point. Only the FrameLayout cast of the root can still
            // fail, with ClassCastException.
            return new RecommendationsBinding((FrameLayout) rootView, recommendationList,
                    recommendationPlaceholder, placeholderImage, placeholderMessage,
                    placeholderTitle, progressBar);
        }
        // Reached only by a break, with id still set to the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
