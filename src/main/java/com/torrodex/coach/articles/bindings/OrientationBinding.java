/*
 * Wraps the fragment_orientation layout: landscape and portrait radio buttons, their RadioGroup, a
 * section title and a description, all under a LinearLayout root. inflate inflates the layout and
 * passes its root to bind. bind resolves each child in order and throws a NullPointerException
 * naming the first missing id. The private constructor runs only when all five are present, and
 * several fields are bound from ids whose names differ from the field names.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.geonaute.geonaute.R;

public final class OrientationBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final RadioButton buttonIndoorLandscape;

    @NonNull
    public final RadioButton buttonIndoorPortrait;

    /**
     * Bound from the id settingsOrientationDescription.
     */
    @NonNull
    public final TextView description;

    /**
     * Bound from the id orientationSectionTitleIndoor.
     */
    @NonNull
    public final TextView orientationSectionTitle;

    /**
     * Bound from the id radioGroupOrientationIndoor.
     */
    @NonNull
    public final RadioGroup radioGroupOrientation;

    @NonNull
    private final LinearLayout root;

    /**
     * The parameter order (landscape, portrait, title, group, description) differs from the field
     * order, and bind passes its arguments in this parameter order. Reordering the parameters
     * means changing that call too, or views of the same type could end up in the wrong fields.
     */
    private OrientationBinding(
            @NonNull LinearLayout root,
            @NonNull RadioButton buttonIndoorLandscape,
            @NonNull RadioButton buttonIndoorPortrait,
            @NonNull TextView orientationSectionTitle,
            @NonNull RadioGroup radioGroupOrientation,
            @NonNull TextView description) {
        this.root = root;
        this.buttonIndoorLandscape = buttonIndoorLandscape;
        this.buttonIndoorPortrait = buttonIndoorPortrait;
        this.orientationSectionTitle = orientationSectionTitle;
        this.radioGroupOrientation = radioGroupOrientation;
        this.description = description;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static OrientationBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced to false so the inflater returns the layout root, while parent still
        // supplies layout params.
        View root = inflater.inflate(R.layout.fragment_orientation, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrientationBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.buttonIndoorLandscape;
            RadioButton buttonIndoorLandscape = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (buttonIndoorLandscape == null) {
                break missingId;
            }

            id = R.id.buttonIndoorPortrait;
            RadioButton buttonIndoorPortrait = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (buttonIndoorPortrait == null) {
                break missingId;
            }

            id = R.id.orientationSectionTitleIndoor;
            TextView orientationSectionTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (orientationSectionTitle == null) {
                break missingId;
            }

            id = R.id.radioGroupOrientationIndoor;
            RadioGroup radioGroupOrientation = (RadioGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (radioGroupOrientation == null) {
                break missingId;
            }

            id = R.id.settingsOrientationDescription;
            TextView description = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the inflated root is not a LinearLayout.
            return new OrientationBinding((LinearLayout) rootView, buttonIndoorLandscape,
                    buttonIndoorPortrait, orientationSectionTitle, radioGroupOrientation, description);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
