/*
 * Inflates the coaching catalog flow layout and wraps its root FrameLayout; inflate always ends in
 * bind, which does no child lookups.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.geonaute.geonaute.R;

/**
 * Layout of the coaching catalog flow fragment; the root frame is also the container.
 */
public final class CoachingCatalogFlowBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final FrameLayout container;

    private CoachingCatalogFlowBinding(@NonNull FrameLayout root,
            @NonNull FrameLayout container) {
        this.root = root;
        this.container = container;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static CoachingCatalogFlowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root while still letting
        // parent supply layout params. Attaching is then done by hand, so attachToParent true with
        // a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_coaching_catalog_flow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoachingCatalogFlowBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // container and root are the same object, so there is no missing-view case. A root that is
        // not a FrameLayout throws ClassCastException.
        FrameLayout container = (FrameLayout) rootView;
        return new CoachingCatalogFlowBinding((FrameLayout) rootView, container);
    }
}
