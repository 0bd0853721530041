/*
 * Binds the crop-image layout: a LinearLayout root containing a CropImageView, ok and cancel
 * buttons, a ConstraintLayout save container, a vertical Guideline and a plain View field named
 * focusStealer. inflate builds the tree from fragment_crop_image and passes it to bind. bind
 * resolves six children in order, returning a binding or throwing a NullPointerException with the
 * first missing id's resource name.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.instabug.all.R;
import com.theartofdev.edmodo.cropper.CropImageView;

public final class FragmentCropImageBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final Button cancelButton;

    public final CropImageView cropImageView;

    /**
     * Kept as a bare View, and bind applies no cast to it, so any view type carrying the
     * focus_stealer id is accepted.
     */
    public final View focusStealer;

    public final Button okButton;

    public final ConstraintLayout saveContainer;

    public final Guideline verticalGuideline;

    private FragmentCropImageBinding(LinearLayout rootView, Button cancelButton,
            CropImageView cropImageView, View focusStealer, Button okButton,
            ConstraintLayout saveContainer, Guideline verticalGuideline) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.cropImageView = cropImageView;
        this.focusStealer = focusStealer;
        this.okButton = okButton;
        this.saveContainer = saveContainer;
        this.verticalGuideline = verticalGuideline;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentCropImageBinding bind(View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            // The cancel id is read from the imported R class of com.instabug.all, while every
            // later id is read from com.geonaute.geonaute.R by its full name. The lookup succeeds
            // only if this integer matches the id set on the cancel button in the inflated layout.
            // If it does not, the error names this id.
            id = R.id.cancel;
            Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = com.geonaute.geonaute.R.id.cropImageView;
            // A view with this id that is not a CropImageView throws a ClassCastException here
            // instead of the missing-view error.
            CropImageView cropImageView = (CropImageView) ViewBindings.findChildViewById(rootView, id);
            if (cropImageView == null) {
                break missingId;
            }

            id = com.geonaute.geonaute.R.id.focus_stealer;
            View focusStealer = ViewBindings.findChildViewById(rootView, id);
            if (focusStealer == null) {
                break missingId;
            }

            id = com.geonaute.geonaute.R.id.ok;
            Button okButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            id = com.geonaute.geonaute.R.id.save_container;
            ConstraintLayout saveContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (saveContainer == null) {
                break missingId;
            }

            id = com.geonaute.geonaute.R.id.verticalGuideline;
            Guideline verticalGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (verticalGuideline == null) {
                break missingId;
            }

            // The root cast runs only after all six children were found, and it requires a
            // LinearLayout root.
            return new FragmentCropImageBinding((LinearLayout) rootView, cancelButton, cropImageView,
                    focusStealer, okButton, saveContainer, verticalGuideline);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentCropImageBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The layout is read from com.geonaute.geonaute.R. The parent with attachToRoot false
        // supplies layout params, and the add happens only when attachToParent is true, in which
        // case parent must be non-null.
        View root = inflater.inflate(com.geonaute.geonaute.R.layout.fragment_crop_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
