/*
 * Binds a widget layout under a ConstraintLayout root. The layout holds two gray background views,
 * a logo and a map image, program and session text, a bottom values row, a top values container
 * and a RecyclerView of values. bind looks up nine children in a fixed order, records the root a
 * second time as contentLayout, and either returns the binding or throws, naming the first missing
 * child. inflate builds and optionally attaches the layout before binding.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class WidgetInlineValuesBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Declared as a plain View, so any view type carrying this ID is accepted without a cast.
     */
    public final View grayBottomBackground;

    public final View grayTopBackground;

    public final ImageView logo;

    public final ImageView mapView;

    public final TextView programName;

    public final TextView sessionDetails;

    public final LinearLayout valuesBottomContainer;

    /**
     * Refers to the same object as rootView; it is not a separate child.
     */
    public final ConstraintLayout contentLayout;

    /**
     * This binding sets no adapter or layout manager on the RecyclerView; it only holds the
     * reference.
     */
    public final RecyclerView valuesList;

    public final ConstraintLayout valuesTopContainer;

    private WidgetInlineValuesBinding(ConstraintLayout rootView, View grayBottomBackground,
            View grayTopBackground, ImageView logo, ImageView mapView, TextView programName,
            TextView sessionDetails, LinearLayout valuesBottomContainer,
            ConstraintLayout contentLayout, RecyclerView valuesList,
            ConstraintLayout valuesTopContainer) {
        this.rootView = rootView;
        this.grayBottomBackground = grayBottomBackground;
        this.grayTopBackground = grayTopBackground;
        this.logo = logo;
        this.mapView = mapView;
        this.programName = programName;
        this.sessionDetails = sessionDetails;
        this.valuesBottomContainer = valuesBottomContainer;
        this.contentLayout = contentLayout;
        this.valuesList = valuesList;
        this.valuesTopContainer = valuesTopContainer;
    }

    public static WidgetInlineValuesBinding bind(View rootView) {
        int id;
        View grayBottomBackground = ViewBindings.findChildViewById(rootView, id = R.id.grayBottomBackground);
        if (grayBottomBackground != null) {
            id = R.id.grayTopBackground;
            View grayTopBackground = ViewBindings.findChildViewById(rootView, id);
            if (grayTopBackground != null) {
                id = R.id.logo;
                ImageView logo = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (logo != null) {
                    id = R.id.mapView;
                    ImageView mapView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (mapView != null) {
                        id = R.id.programName;
                        TextView programName = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (programName != null) {
                            id = R.id.sessionDetails;
                            TextView sessionDetails = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (sessionDetails != null) {
                                id = R.id.valuesBottomContainer;
                                LinearLayout valuesBottomContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (valuesBottomContainer != null) {
                                    // contentLayout comes from casting the root, not from a
                                    // lookup, since findChildViewById never matches the root
                                    // itself. A root that is not a ConstraintLayout throws
                                    // ClassCastException at this point, after seven lookups have
                                    // passed.
                                    ConstraintLayout contentLayout = (ConstraintLayout) rootView;
                                    id = R.id.valuesList;
                                    RecyclerView valuesList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                    if (valuesList != null) {
                                        id = R.id.valuesTopContainer;
                                        // Unlike contentLayout, this ConstraintLayout is a
                                        // separate view found below the root.
                                        ConstraintLayout valuesTopContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (valuesTopContainer != null) {
                                            // The root cast is repeated here for rootView, giving
                                            // two fields over one view.
                                            return new WidgetInlineValuesBinding((ConstraintLayout) rootView, grayBottomBackground, grayTopBackground, logo, mapView, programName, sessionDetails, valuesBottomContainer, contentLayout, valuesList, valuesTopContainer);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if valuesList is absent, id was last set to R.id.valuesList, so that name
        // appears in the message even though contentLayout was resolved in between.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static WidgetInlineValuesBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching, so bind sees the new layout's own root whether or not it is
        // then added to parent.
        View root = inflater.inflate(R.layout.widget_inline_values, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return WidgetInlineValuesBinding.bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
