/*
 * Binds an inflated row made of an icon, an indicator image and a DCTextView label under a
 * RelativeLayout root. bind looks the three children up in order and throws a NullPointerException
 * carrying the resource name of the first id it cannot find. An instance is built only when all
 * three are present.
 */
package com.torrodex.coach.articles.bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.torrodex.coach.presentation.common.view.DCTextView;
import com.instabug.all.R;

public final class IconIndicatorLabelBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView indicator;

    @NonNull
    public final DCTextView label;

    @NonNull
    private final RelativeLayout root;

    private IconIndicatorLabelBinding(
            @NonNull RelativeLayout root,
            @NonNull ImageView icon,
            @NonNull ImageView indicator,
            @NonNull DCTextView label) {
        this.root = root;
        this.icon = icon;
        this.indicator = indicator;
        this.label = label;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static IconIndicatorLabelBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The icon id comes from the R class imported at the top, while indicator and label
            // use fully qualified com.geonaute.geonaute.R ids. Each lookup therefore depends on
            // which R class its constant comes from.
            id = R.id.icon;
            ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = com.geonaute.geonaute.R.id.indicator;
            ImageView indicator = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = com.geonaute.geonaute.R.id.label;
            DCTextView label = (DCTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            // A root of any type other than RelativeLayout throws ClassCastException here.
            return new IconIndicatorLabelBinding((RelativeLayout) rootView, icon, indicator, label);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
