/*
 * Binds the fragment_program_settings_main_shrunk_header layout and exposes its LinearLayout root
 * and a single DCTextView title. Because there is only one required child, bind does not use a
 * labelled block: it checks that one lookup directly and throws a NullPointerException naming
 * collapsing_header_shrunk_title's resource when it is missing.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torrodex.coach.presentation.common.view.DCTextView;
import com.geonaute.geonaute.R;

public final class ProgramSettingsShrunkHeaderBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final DCTextView title;

    private ProgramSettingsShrunkHeaderBinding(@NonNull LinearLayout root, @NonNull DCTextView title) {
        this.root = root;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ProgramSettingsShrunkHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout root, while parent still provides
        // its layout params.
        View root = inflater.inflate(R.layout.fragment_program_settings_main_shrunk_header, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgramSettingsShrunkHeaderBinding bind(@NonNull View rootView) {
        int id = R.id.collapsing_header_shrunk_title;
        DCTextView title = (DCTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // If the root is not a LinearLayout, this cast throws ClassCastException.
        return new ProgramSettingsShrunkHeaderBinding((LinearLayout) rootView, title);
    }
}
