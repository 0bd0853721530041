/*
 * Inflates one sensor tutorial step layout with a ConstraintLayout root and binds its picture,
 * title and text. inflate creates the root without attaching and passes it to bind. bind returns a
 * binding only when all three children are found, and otherwise throws, naming the first missing
 * one.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.geonaute.geonaute.R;

/**
 * Sensor tutorial step with an image and a text.
 */
public final class SensorTutorialStepTextBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView tutorialStepPicture;

    @NonNull
    public final TextView tutorialStepText;

    @NonNull
    public final TextView tutorialStepTitle;

    private SensorTutorialStepTextBinding(@NonNull ConstraintLayout root,
            @NonNull ImageView tutorialStepPicture, @NonNull TextView tutorialStepText,
            @NonNull TextView tutorialStepTitle) {
        this.root = root;
        this.tutorialStepPicture = tutorialStepPicture;
        this.tutorialStepText = tutorialStepText;
        this.tutorialStepTitle = tutorialStepTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SensorTutorialStepTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the item's own root comes back. Attaching by hand then
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_sensor_tutorial_step_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SensorTutorialStepTextBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run picture, text, title, and id holds the current one. For example, if the
        // picture exists but sensorTutorialStepText does not, the break leaves id at that text id
        // and the title is never looked up.
        missingId: {
            id = R.id.sensorTutorialStepPicture;
            ImageView tutorialStepPicture = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tutorialStepPicture == null) {
                break missingId;
            }

            id = R.id.sensorTutorialStepText;
            TextView tutorialStepText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tutorialStepText == null) {
                break missingId;
            }

            id = R.id.sensorTutorialStepTitle;
            TextView tutorialStepTitle = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tutorialStepTitle == null) {
                break missingId;
            }

            // The root is cast only after the three lookups pass, so a wrong root type throws
            // ClassCastException, not the missing-view error.
            return new SensorTutorialStepTextBinding((ConstraintLayout) rootView,
                    tutorialStepPicture, tutorialStepText, tutorialStepTitle);
        }
        // Converts the failing id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
