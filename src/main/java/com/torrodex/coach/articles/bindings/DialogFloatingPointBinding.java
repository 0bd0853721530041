/*
 * Gives typed access to the floating-point dialog layout: a LinearLayout root holding ok and
 * cancel buttons, name, value, unit and dot labels, and two TypefaceNumberPicker spinners. inflate
 * inflates dialog_floating_point and always passes the result to bind. bind resolves eight
 * children by id in a fixed order and either builds the binding or throws, naming the first absent
 * id. Apart from these view references the binding keeps no state, so callers work through the
 * public fields after binding.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrodex.coach.presentation.settings.session.view.TypefaceNumberPicker;
import com.geonaute.geonaute.R;

public final class DialogFloatingPointBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Bound from R.id.buttonCancel. Several field names differ from their ids, so search the
     * layout for buttonCancel and buttonOk rather than for the field names.
     */
    public final Button cancelButton;

    public final Button okButton;

    public final TextView decimalDot;

    public final TextView metricName;

    public final TextView metricUnit;

    public final TextView metricValue;

    /**
     * Bound from R.id.spinnerFraction, while spinnerNumber comes from R.id.spinnerNumber. Both
     * must be TypefaceNumberPicker in the layout, or the cast in bind throws.
     */
    public final TypefaceNumberPicker spinnerFraction;

    public final TypefaceNumberPicker spinnerNumber;

    private DialogFloatingPointBinding(LinearLayout rootView, Button cancelButton,
            Button okButton, TextView decimalDot, TextView metricName,
            TextView metricUnit, TextView metricValue,
            TypefaceNumberPicker spinnerFraction, TypefaceNumberPicker spinnerNumber) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.okButton = okButton;
        this.decimalDot = decimalDot;
        this.metricName = metricName;
        this.metricUnit = metricUnit;
        this.metricValue = metricValue;
        this.spinnerFraction = spinnerFraction;
        this.spinnerNumber = spinnerNumber;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogFloatingPointBinding bind(View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            // Lookup order decides the error message. If metricUnit and spinnerNumber are both
            // missing, the break at metricUnit fires first and only that id's name is reported.
            id = R.id.buttonCancel;
            Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.buttonOk;
            Button okButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            id = R.id.decimalDot;
            TextView decimalDot = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (decimalDot == null) {
                break missingId;
            }

            id = R.id.metricName;
            TextView metricName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (metricName == null) {
                break missingId;
            }

            id = R.id.metricUnit;
            TextView metricUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (metricUnit == null) {
                break missingId;
            }

            id = R.id.metricValue;
            TextView metricValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (metricValue == null) {
                break missingId;
            }

            id = R.id.spinnerFraction;
            TypefaceNumberPicker spinnerFraction = (TypefaceNumberPicker) ViewBindings.findChildViewById(rootView, id);
            if (spinnerFraction == null) {
                break missingId;
            }

            id = R.id.spinnerNumber;
            TypefaceNumberPicker spinnerNumber = (TypefaceNumberPicker) ViewBindings.findChildViewById(rootView, id);
            if (spinnerNumber == null) {
                break missingId;
            }

            // The root cast comes last, after all eight lookups succeed. A root that is not a
            // LinearLayout therefore surfaces as a ClassCastException rather than as the
            // missing-view error.
            return new DialogFloatingPointBinding((LinearLayout) rootView, cancelButton, okButton,
                    decimalDot, metricName, metricUnit, metricValue, spinnerFraction, spinnerNumber);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static DialogFloatingPointBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater use parent for layout params
        // without adding the view. The explicit addView attaches it only when asked. bind runs
        // after that add, so an attached view with a missing child throws after it is already in
        // parent.
        View root = inflater.inflate(R.layout.dialog_floating_point, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
