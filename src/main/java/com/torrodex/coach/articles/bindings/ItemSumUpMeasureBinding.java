/*
 * Binds a two-line measure item with a main and a sub text view under a RelativeLayout root. bind
 * finds the two in that order after inflate has built and optionally attached the layout.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class ItemSumUpMeasureBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final TextView sumUpMeasureMain;

    public final TextView sumUpMeasureSub;

    private ItemSumUpMeasureBinding(RelativeLayout rootView, TextView sumUpMeasureMain,
            TextView sumUpMeasureSub) {
        this.rootView = rootView;
        this.sumUpMeasureMain = sumUpMeasureMain;
        this.sumUpMeasureSub = sumUpMeasureSub;
    }

    public static ItemSumUpMeasureBinding bind(View rootView) {
        int id;
        // If the main text is missing, the sub text is never looked up and the error names
        // sumUpMeasureMain.
        TextView sumUpMeasureMain = (TextView) ViewBindings.findChildViewById(rootView, id = R.id.sumUpMeasureMain);
        if (sumUpMeasureMain != null) {
            id = R.id.sumUpMeasureSub;
            TextView sumUpMeasureSub = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sumUpMeasureSub != null) {
                // A root that is not a RelativeLayout throws ClassCastException here, after both
                // lookups pass.
                return new ItemSumUpMeasureBinding((RelativeLayout) rootView, sumUpMeasureMain, sumUpMeasureSub);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ItemSumUpMeasureBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // With attachToParent false the parent may be null. With true it must not be, since
        // addView is called on it.
        View root = inflater.inflate(R.layout.item_sum_up_measure, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ItemSumUpMeasureBinding.bind(root);
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
