/*
 * Wraps an included layout whose only required child is a sport-data edit widget. inflate adds the
 * layout's views into a caller-supplied parent and then binds against that parent, so getRoot
 * returns the parent itself rather than a new view.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrodex.coach.presentation.main.manualSession.details.widget.SportDataEditTextWidget;
import com.geonaute.geonaute.R;

public final class CumulMinusBinding implements ViewBinding {
    private final View rootView;

    public final SportDataEditTextWidget inputCumulMinus;

    private CumulMinusBinding(View rootView, SportDataEditTextWidget inputCumulMinus) {
        this.rootView = rootView;
        this.inputCumulMinus = inputCumulMinus;
    }

    public static CumulMinusBinding bind(View rootView) {
        int id;
        // The ID is assigned inline so the failure branch can report its resource name; for
        // example, the message ends with the full resource name of input_cumul_minus.
        SportDataEditTextWidget inputCumulMinus = (SportDataEditTextWidget) ViewBindings.findChildViewById(rootView, id = R.id.input_cumul_minus);
        if (inputCumulMinus == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new CumulMinusBinding(rootView, inputCumulMinus);
    }

    public static CumulMinusBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // A parent is required because it becomes the binding's root, so null is rejected before
        // any inflation happens.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The layout is inflated straight into the parent, which then serves as the root
        inflater.inflate(R.layout.include_sport_view_cumul_minus, parent);
        return CumulMinusBinding.bind(parent);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
