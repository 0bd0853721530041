/*
 * Binds one day-picker item whose ConstraintLayout root holds two text labels, a focus-catching
 * view and a horizontal guideline. bind exposes the root twice, as rootView and as container. It
 * then requires the four children in order and throws, naming the first one absent. inflate builds
 * the item and optionally attaches it before binding.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class ItemDayPickerBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ConstraintLayout container;

    public final TextView dayPickerSubText;

    public final TextView dayPickerText;

    /**
     * A plain View, so no cast is applied to it when it is found.
     */
    public final View focusCatcher;

    public final Guideline horizontalGuideline;

    private ItemDayPickerBinding(ConstraintLayout rootView, ConstraintLayout container,
            TextView dayPickerSubText, TextView dayPickerText, View focusCatcher,
            Guideline horizontalGuideline) {
        this.rootView = rootView;
        this.container = container;
        this.dayPickerSubText = dayPickerSubText;
        this.dayPickerText = dayPickerText;
        this.focusCatcher = focusCatcher;
        this.horizontalGuideline = horizontalGuideline;
    }

    public static ItemDayPickerBinding bind(View rootView) {
        int id;
        // container is taken by casting the root rather than by ID lookup, because
        // findChildViewById searches only below the root and never returns the root itself. A root
        // that is not a ConstraintLayout fails here, before any lookup.
        ConstraintLayout container = (ConstraintLayout) rootView;
        TextView dayPickerSubText = (TextView) ViewBindings.findChildViewById(rootView, id = R.id.dayPickerSubText);
        if (dayPickerSubText != null) {
            id = R.id.dayPickerText;
            TextView dayPickerText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dayPickerText != null) {
                id = R.id.focusCatcher;
                View focusCatcher = ViewBindings.findChildViewById(rootView, id);
                if (focusCatcher != null) {
                    id = R.id.horizontalGuideline;
                    Guideline horizontalGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
                    if (horizontalGuideline != null) {
                        // container and the first argument are the same object, so changes made
                        // through either field affect the same view.
                        return new ItemDayPickerBinding((ConstraintLayout) rootView, container, dayPickerSubText, dayPickerText, focusCatcher, horizontalGuideline);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemDayPickerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_day_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so a missing child throws even though the view may
        // already sit in the parent.
        return ItemDayPickerBinding.bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
