/*
 * Inflates the heart rate zone info dialog and binds its close button and the RecyclerView that
 * lists the zones. inflate produces the LinearLayout root and passes it to bind. bind either
 * returns both children or throws a NullPointerException naming the missing one.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.geonaute.geonaute.R;

/**
 * Dashboard dialog with heart rate zone infos
 */
public final class HeartRateInfosBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final RecyclerView heartRateZones;

    private HeartRateInfosBinding(@NonNull LinearLayout root, @NonNull ImageButton closeButton,
            @NonNull RecyclerView heartRateZones) {
        this.root = root;
        this.closeButton = closeButton;
        this.heartRateZones = heartRateZones;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static HeartRateInfosBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that the returned view is the dialog's root. attachToParent true
        // with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.dialog_dashboard_heart_rate_infos, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeartRateInfosBinding bind(@NonNull View rootView) {
        int id;
        // The close button is looked up first, so if both views are missing, the message names
        // closeButton. The zones list is bound from R.id.hrZonesInfo, not from an id matching its
        // field name.
        missingId: {
            id = R.id.closeButton;
            ImageButton closeButton = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.hrZonesInfo;
            RecyclerView heartRateZones = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (heartRateZones == null) {
                break missingId;
            }

            return new HeartRateInfosBinding((LinearLayout) rootView, closeButton, heartRateZones);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
