/*
 * Exposes the two FrameLayout containers of the free-session layout under a LinearLayout root.
 * inflate produces the view from fragment_free_session and passes it to bind. bind looks up
 * sport_list_container and then warning_frame, throwing a NullPointerException with the resource
 * name of the first one absent. The frames are handed out empty of any setup, for callers to fill.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class FragmentFreeSessionBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final FrameLayout sportListContainer;

    public final FrameLayout warningFrame;

    private FragmentFreeSessionBinding(LinearLayout rootView,
            FrameLayout sportListContainer, FrameLayout warningFrame) {
        this.rootView = rootView;
        this.sportListContainer = sportListContainer;
        this.warningFrame = warningFrame;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentFreeSessionBinding bind(View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            // The sport list is checked first, so when both frames are missing the message names
            // sport_list_container only.
            id = R.id.sport_list_container;
            FrameLayout sportListContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (sportListContainer == null) {
                break missingId;
            }

            id = R.id.warning_frame;
            FrameLayout warningFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (warningFrame == null) {
                break missingId;
            }

            // The root is cast only after both frames are found. A root that is not a LinearLayout
            // throws a ClassCastException instead of the missing-view error.
            return new FragmentFreeSessionBinding((LinearLayout) rootView, sportListContainer,
                    warningFrame);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentFreeSessionBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent, passed with attachToRoot false, provides layout params without adding the view.
        // It must be non-null when attachToParent is true, because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_free_session, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
