/*
 * Binds the dashboard map fragment layout under a RelativeLayout root. The layout holds a map
 * frame, two image overlays, a control panel with centre, expand and reduce buttons, and a map
 * type spinner. inflate builds the view tree and optionally attaches it. bind then resolves all
 * nine children in declaration order and either returns a binding holding them or throws, naming
 * the first absent one. The fields are final, so one binding instance refers to the same views for
 * its whole lifetime.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrodex.coach.presentation.common.view.DCImageView;
import com.geonaute.geonaute.R;

public final class FragmentDashboardMapBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final DCImageView mapBlurOverlay;

    public final ImageButton mapCenterButton;

    public final RelativeLayout mapControls;

    public final ImageButton mapExpandButton;

    public final FrameLayout mapExpandReduceFrame;

    public final FrameLayout mapFrame;

    public final Button mapReduceButton;

    public final DCImageView mapTintOverlay;

    public final Spinner mapTypeSpinner;

    private FragmentDashboardMapBinding(RelativeLayout rootView, DCImageView mapBlurOverlay,
            ImageButton mapCenterButton, RelativeLayout mapControls, ImageButton mapExpandButton,
            FrameLayout mapExpandReduceFrame, FrameLayout mapFrame, Button mapReduceButton,
            DCImageView mapTintOverlay, Spinner mapTypeSpinner) {
        this.rootView = rootView;
        this.mapBlurOverlay = mapBlurOverlay;
        this.mapCenterButton = mapCenterButton;
        this.mapControls = mapControls;
        this.mapExpandButton = mapExpandButton;
        this.mapExpandReduceFrame = mapExpandReduceFrame;
        this.mapFrame = mapFrame;
        this.mapReduceButton = mapReduceButton;
        this.mapTintOverlay = mapTintOverlay;
        this.mapTypeSpinner = mapTypeSpinner;
    }

    /**
     * The search starts at the root's children and descends, so a view nested inside mapControls
     * or mapExpandReduceFrame is found just as a direct child would be. The root itself never
     * matches.
     */
    public static FragmentDashboardMapBinding bind(View rootView) {
        int id;
        DCImageView mapBlurOverlay = (DCImageView) ViewBindings.findChildViewById(rootView, id = R.id.mapBlurOverlay);
        if (mapBlurOverlay != null) {
            // Assigning id before each lookup is what lets the shared throw at the end report the
            // right view. For example, with mapBlurOverlay and mapCenterButton present but
            // mapControls absent, id ends as R.id.mapControls.
            id = R.id.mapCenterButton;
            ImageButton mapCenterButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (mapCenterButton != null) {
                id = R.id.mapControls;
                RelativeLayout mapControls = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                if (mapControls != null) {
                    id = R.id.mapExpandButton;
                    ImageButton mapExpandButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
                    if (mapExpandButton != null) {
                        id = R.id.mapExpandReduceFrame;
                        FrameLayout mapExpandReduceFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                        if (mapExpandReduceFrame != null) {
                            id = R.id.mapFrame;
                            FrameLayout mapFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                            if (mapFrame != null) {
                                id = R.id.mapReduceButton;
                                Button mapReduceButton = (Button) ViewBindings.findChildViewById(rootView, id);
                                if (mapReduceButton != null) {
                                    id = R.id.mapTintOverlay;
                                    DCImageView mapTintOverlay = (DCImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (mapTintOverlay != null) {
                                        id = R.id.mapTypeSpinner;
                                        Spinner mapTypeSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
                                        if (mapTypeSpinner != null) {
                                            // The root is cast to RelativeLayout only here, after
                                            // all nine lookups pass. A root of a different type
                                            // throws ClassCastException instead of the
                                            // missing-view error.
                                            return new FragmentDashboardMapBinding((RelativeLayout) rootView, mapBlurOverlay, mapCenterButton, mapControls, mapExpandButton, mapExpandReduceFrame, mapFrame, mapReduceButton, mapTintOverlay, mapTypeSpinner);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup. The NullPointerException carries the ID's full
        // resource name rather than the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentDashboardMapBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent may be null when attachToParent is false. The layout is then inflated with no
        // parent to supply layout params for its root.
        View root = inflater.inflate(R.layout.fragment_dashboard_map, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return FragmentDashboardMapBinding.bind(root);
    }

    /**
     * Returns the root typed as RelativeLayout, narrowing the ViewBinding return type so callers
     * need no cast.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
