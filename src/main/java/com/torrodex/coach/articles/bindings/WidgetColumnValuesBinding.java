/*
 * Binds a widget column layout rooted in a ConstraintLayout, exposing a logo, program name and
 * session details texts, a header divider of plain View type, a RecyclerView of values, and the
 * root again as valuesContainer. inflate creates the layout and passes it to bind. bind looks up
 * five children by ID and throws at the first missing one with its resource name.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class WidgetColumnValuesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final TextView programName;

    @NonNull
    public final TextView sessionDetails;

    @NonNull
    public final ConstraintLayout valuesContainer;

    /**
     * Typed as plain View, so any view class under this ID passes bind without a cast.
     */
    @NonNull
    public final View valuesHeaderDivider;

    @NonNull
    public final RecyclerView valuesList;

    private WidgetColumnValuesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logo,
            @NonNull TextView programName, @NonNull TextView sessionDetails,
            @NonNull ConstraintLayout valuesContainer, @NonNull View valuesHeaderDivider,
            @NonNull RecyclerView valuesList) {
        this.rootView = rootView;
        this.logo = logo;
        this.programName = programName;
        this.sessionDetails = sessionDetails;
        this.valuesContainer = valuesContainer;
        this.valuesHeaderDivider = valuesHeaderDivider;
        this.valuesList = valuesList;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetColumnValuesBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so parent only supplies layout params; attaching happens
        // below when attachToParent is true.
        View view = inflater.inflate(R.layout.widget_column_values, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static WidgetColumnValuesBinding bind(@NonNull View rootView) {
        // id holds the resource ID of the last looked-up view, for the error below.
        int id;
        // Lookups go logo, programName, sessionDetails, valuesHeaderDivider, valuesList; the first
        // null jumps past the return to the throw, with id still naming that view.
        missingId: {
            id = R.id.logo;
            ImageView logo = (ImageView) ViewBindings.findChildViewById(rootView, R.id.logo);
            if (logo == null) {
                break missingId;
            }
            id = R.id.programName;
            TextView programName = (TextView) ViewBindings.findChildViewById(rootView, R.id.programName);
            if (programName == null) {
                break missingId;
            }
            id = R.id.sessionDetails;
            TextView sessionDetails = (TextView) ViewBindings.findChildViewById(rootView, R.id.sessionDetails);
            if (sessionDetails == null) {
                break missingId;
            }

            // valuesContainer is the root itself, not a child, so it is never missing and is the
            // same object getRoot() returns; the cast fails with ClassCastException if the root is
            // not a ConstraintLayout, before the last two lookups run.
            ConstraintLayout valuesContainer = (ConstraintLayout) rootView;

            id = R.id.valuesHeaderDivider;
            View valuesHeaderDivider = ViewBindings.findChildViewById(rootView, R.id.valuesHeaderDivider);
            if (valuesHeaderDivider == null) {
                break missingId;
            }
            id = R.id.valuesList;
            RecyclerView valuesList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.valuesList);
            if (valuesList == null) {
                break missingId;
            }

            return new WidgetColumnValuesBinding((ConstraintLayout) rootView, logo, programName,
                    sessionDetails, valuesContainer, valuesHeaderDivider, valuesList);
        }
        // getResourceName converts id into a readable resource name for the message; the exception
        // type is NullPointerException for every missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
