/*
 * Gives typed handles to the sensor-scanning layout: a ConstraintLayout root with a scan button
 * and its hint, a ScanningImageView, a ProgressBar, a results RecyclerView and its hint, a status
 * TextView and a centre Guideline. inflate inflates fragment_sensor_scanning and passes it to
 * bind. bind looks up the eight children one after another and either builds the binding or throws
 * a NullPointerException carrying the first missing id's resource name. The binding sets no text,
 * visibility or adapter, so callers drive every view through the public fields.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrodex.coach.presentation.settings.devices.scanning.ScanningImageView;
import com.geonaute.geonaute.R;

public final class FragmentSensorScanningBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final Button sensorScanningButton;

    public final TextView sensorScanningButtonHint;

    public final ScanningImageView sensorScanningImageView;

    public final ProgressBar sensorScanningProgressBar;

    /**
     * Only the view reference is kept. Adapter and layout manager are left for callers to attach.
     */
    public final RecyclerView sensorScanningResultsRecyclerView;

    public final TextView sensorScanningResultsRecyclerViewHint;

    public final TextView sensorScanningTextView;

    /**
     * Bound from the snake-case id vertical_center_guideline, while every other field here matches
     * a camel-case id of the same name.
     */
    public final Guideline verticalCenterGuideline;

    private FragmentSensorScanningBinding(ConstraintLayout rootView,
            Button sensorScanningButton, TextView sensorScanningButtonHint,
            ScanningImageView sensorScanningImageView,
            ProgressBar sensorScanningProgressBar,
            RecyclerView sensorScanningResultsRecyclerView,
            TextView sensorScanningResultsRecyclerViewHint,
            TextView sensorScanningTextView, Guideline verticalCenterGuideline) {
        this.rootView = rootView;
        this.sensorScanningButton = sensorScanningButton;
        this.sensorScanningButtonHint = sensorScanningButtonHint;
        this.sensorScanningImageView = sensorScanningImageView;
        this.sensorScanningProgressBar = sensorScanningProgressBar;
        this.sensorScanningResultsRecyclerView = sensorScanningResultsRecyclerView;
        this.sensorScanningResultsRecyclerViewHint = sensorScanningResultsRecyclerViewHint;
        this.sensorScanningTextView = sensorScanningTextView;
        this.verticalCenterGuideline = verticalCenterGuideline;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentSensorScanningBinding bind(View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            // The eight lookups run in declaration order. If both the ProgressBar and the
            // Guideline are absent, the break happens at sensorScanningProgressBar and only that
            // id is named; the Guideline is never searched.
            id = R.id.sensorScanningButton;
            Button sensorScanningButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (sensorScanningButton == null) {
                break missingId;
            }

            id = R.id.sensorScanningButtonHint;
            TextView sensorScanningButtonHint = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sensorScanningButtonHint == null) {
                break missingId;
            }

            id = R.id.sensorScanningImageView;
            // The cast is applied to whatever view carries this id. A view of another type throws
            // a ClassCastException here rather than the missing-view error.
            ScanningImageView sensorScanningImageView = (ScanningImageView) ViewBindings.findChildViewById(rootView, id);
            if (sensorScanningImageView == null) {
                break missingId;
            }

            id = R.id.sensorScanningProgressBar;
            ProgressBar sensorScanningProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (sensorScanningProgressBar == null) {
                break missingId;
            }

            id = R.id.sensorScanningResultsRecyclerView;
            // The results list and its hint are separate views with their own ids, and both must
            // exist for binding to succeed.
            RecyclerView sensorScanningResultsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (sensorScanningResultsRecyclerView == null) {
                break missingId;
            }

            id = R.id.sensorScanningResultsRecyclerViewHint;
            TextView sensorScanningResultsRecyclerViewHint = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sensorScanningResultsRecyclerViewHint == null) {
                break missingId;
            }

            id = R.id.sensorScanningTextView;
            TextView sensorScanningTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sensorScanningTextView == null) {
                break missingId;
            }

            id = R.id.vertical_center_guideline;
            Guideline verticalCenterGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (verticalCenterGuideline == null) {
                break missingId;
            }

            // The root is cast last and must be a ConstraintLayout, or the cast throws after all
            // eight lookups have passed.
            return new FragmentSensorScanningBinding((ConstraintLayout) rootView, sensorScanningButton,
                    sensorScanningButtonHint, sensorScanningImageView, sensorScanningProgressBar,
                    sensorScanningResultsRecyclerView, sensorScanningResultsRecyclerViewHint,
                    sensorScanningTextView, verticalCenterGuideline);
        }
        // getResourceName turns the stored integer back into its full resource name, so the
        // message reads like "Missing required view with ID:
        // <package>:id/sensorScanningProgressBar".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentSensorScanningBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent, passed with attachToRoot false, supplies layout params. The explicit add
        // runs only for attachToParent true, and bind runs afterwards in both cases.
        View root = inflater.inflate(R.layout.fragment_sensor_scanning, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
