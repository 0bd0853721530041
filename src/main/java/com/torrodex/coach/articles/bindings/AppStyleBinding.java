/*
 * Holds typed references to the views of the app style screen layout. inflate builds the view tree
 * from the layout resource, optionally adds it to a parent and hands it to bind. bind looks up
 * each required child by id, throws a NullPointerException as soon as one is missing, and only
 * then calls the private constructor. Every field is final and set once, so a binding reflects the
 * tree it was built from and must be rebuilt if that tree is replaced.
 */
package com.torrodex.coach.articles.bindings;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class AppStyleBinding implements ViewBinding {
    /**
     * Root of the bound tree; bind casts the passed view to LinearLayout, so a layout with another
     * root type fails there with a ClassCastException.
     */
    private final android.widget.LinearLayout root;

    public final android.widget.TextView descriptionText;

    public final android.widget.TextView noteText;

    public final android.widget.ImageView image;

    public final android.widget.RadioButton imageDisabled;

    public final android.widget.RadioButton imageEnabled;

    public final android.widget.RadioGroup radioGroup;

    private AppStyleBinding(android.widget.LinearLayout root, android.widget.TextView descriptionText,
            android.widget.TextView noteText, android.widget.ImageView image,
            android.widget.RadioButton imageDisabled, android.widget.RadioButton imageEnabled,
            android.widget.RadioGroup radioGroup) {
        this.root = root;
        this.descriptionText = descriptionText;
        this.noteText = noteText;
        this.image = image;
        this.imageDisabled = imageDisabled;
        this.imageEnabled = imageEnabled;
        this.radioGroup = radioGroup;
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return root;
    }

    /**
     * Passes parent to the inflater with attach set to false, so the parent can supply layout
     * parameters while adding is left to the flag below; when attachToParent is true, parent must
     * be non-null because addView is called on it directly.
     */
    public static AppStyleBinding inflate(android.view.LayoutInflater inflater,
            android.view.ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(R.layout.fragment_app_style, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AppStyleBinding bind(android.view.View rootView) {
        // One variable is reused for every lookup so that the exception message names the id that
        // was being searched when a view turns out to be missing.
        int id;

        id = R.id.app_style_description;
        android.widget.TextView descriptionText = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
        if (descriptionText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.app_style_note;
        android.widget.TextView noteText = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
        if (noteText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // This id is read from a different R class than the other lookups and the layout itself;
        // the view under it must still sit below the root for bind to succeed.
        id = com.instabug.all.R.id.image;
        android.widget.ImageView image = (android.widget.ImageView) ViewBindings.findChildViewById(rootView, id);
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.image_disabled;
        android.widget.RadioButton imageDisabled = (android.widget.RadioButton) ViewBindings.findChildViewById(rootView, id);
        if (imageDisabled == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.image_enabled;
        android.widget.RadioButton imageEnabled = (android.widget.RadioButton) ViewBindings.findChildViewById(rootView, id);
        if (imageEnabled == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.radio_group;
        android.widget.RadioGroup radioGroup = (android.widget.RadioGroup) ViewBindings.findChildViewById(rootView, id);
        if (radioGroup == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        return new AppStyleBinding((android.widget.LinearLayout) rootView, descriptionText, noteText, image, imageDisabled, imageEnabled, radioGroup);
    }
}
