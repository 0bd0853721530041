/*
 * Binds one personalized-exercise list item under a RelativeLayout root. The root holds text views
 * for action, date, repetitions, rest and title, plus an icon container and an item indicator
 * image. inflate creates the item and optionally adds it to a parent, and then bind resolves the
 * eight children in a fixed order. Any missing child stops the chain and raises a
 * NullPointerException naming it; otherwise the private constructor stores them all.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class ItemPersonalizedExerciseBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final TextView action;

    public final TextView date;

    public final TextView exerciseRepetition;

    public final FrameLayout iconContainer;

    public final ImageView itemIndicator;

    public final TextView repetition;

    public final TextView rest;

    public final TextView title;

    private ItemPersonalizedExerciseBinding(RelativeLayout rootView, TextView action, TextView date,
            TextView exerciseRepetition, FrameLayout iconContainer, ImageView itemIndicator,
            TextView repetition, TextView rest, TextView title) {
        this.rootView = rootView;
        this.action = action;
        this.date = date;
        this.exerciseRepetition = exerciseRepetition;
        this.iconContainer = iconContainer;
        this.itemIndicator = itemIndicator;
        this.repetition = repetition;
        this.rest = rest;
        this.title = title;
    }

    public static ItemPersonalizedExerciseBinding bind(View rootView) {
        int id;
        // Each branch runs only if the previous view was found, so views later in the chain are
        // never looked up once one is missing.
        TextView action = (TextView) ViewBindings.findChildViewById(rootView, id = R.id.action);
        if (action != null) {
            id = R.id.date;
            TextView date = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (date != null) {
                id = R.id.exercise_repetition;
                TextView exerciseRepetition = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (exerciseRepetition != null) {
                    id = R.id.icon_container;
                    FrameLayout iconContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                    if (iconContainer != null) {
                        id = R.id.itemIndicator;
                        ImageView itemIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (itemIndicator != null) {
                            id = R.id.repetition;
                            TextView repetition = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (repetition != null) {
                                id = R.id.rest;
                                TextView rest = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (rest != null) {
                                    // This ID constant comes from a library package's R class, not
                                    // the app's own, so the match depends on the integer that
                                    // constant holds. If title is missing, getResourceName reports
                                    // the name for that same integer.
                                    id = com.instabug.all.R.id.title;
                                    TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (title != null) {
                                        // The root is cast to RelativeLayout only after all eight
                                        // lookups have succeeded.
                                        return new ItemPersonalizedExerciseBinding((RelativeLayout) rootView, action, date, exerciseRepetition, iconContainer, itemIndicator, repetition, rest, title);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, with action and date present but exercise_repetition absent, id still holds
        // R.id.exercise_repetition here and the message ends with that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemPersonalizedExerciseBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false yields layout params suited to the parent, while
        // attachToParent alone decides whether the view is actually added.
        View root = inflater.inflate(R.layout.item_personalized_exercise, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemPersonalizedExerciseBinding.bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
