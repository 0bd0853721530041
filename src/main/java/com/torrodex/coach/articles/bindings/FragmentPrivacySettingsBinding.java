/*
 * Binds the privacy-settings layout: a LinearLayout root with a manage-cookies Button and a
 * RecyclerView. inflate inflates fragment_privacy_settings and passes it to bind. bind finds
 * manageCookiesButton and then privacyRecycler, and throws a NullPointerException with the first
 * missing id's resource name.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class FragmentPrivacySettingsBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Button manageCookiesButton;

    /**
     * The binding only holds the RecyclerView. No adapter or layout manager is set here, so
     * callers must attach both before it can show rows.
     */
    public final RecyclerView privacyRecycler;

    private FragmentPrivacySettingsBinding(LinearLayout rootView,
            Button manageCookiesButton, RecyclerView privacyRecycler) {
        this.rootView = rootView;
        this.manageCookiesButton = manageCookiesButton;
        this.privacyRecycler = privacyRecycler;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentPrivacySettingsBinding bind(View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            // The button is searched first. If both views are absent, the message names
            // manageCookiesButton and the recycler is never looked up.
            id = R.id.manageCookiesButton;
            Button manageCookiesButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (manageCookiesButton == null) {
                break missingId;
            }

            id = R.id.privacyRecycler;
            RecyclerView privacyRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (privacyRecycler == null) {
                break missingId;
            }

            // The root cast comes after both lookups, so a root that is not a LinearLayout fails
            // with a ClassCastException, not a missing-view message.
            return new FragmentPrivacySettingsBinding((LinearLayout) rootView, manageCookiesButton,
                    privacyRecycler);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentPrivacySettingsBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false keeps parent's layout params. The view
        // is added only when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_privacy_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
