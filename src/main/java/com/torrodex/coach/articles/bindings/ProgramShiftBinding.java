/*
 * Binds the program shift screen, a ScrollView root holding cancel and shift buttons, a commentary
 * text, a date field, a next-session spinner, a progress bar and a save container. inflate creates
 * the tree and optionally attaches it, then bind looks up each child by id, stops with a
 * NullPointerException on the first missing one and builds the binding. The root appears both
 * through getRoot and as the scrollView field.
 */
package com.torrodex.coach.articles.bindings;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.instabug.all.R;

public final class ProgramShiftBinding implements ViewBinding {
    private final android.widget.ScrollView root;

    public final android.widget.Button cancelButton;

    public final android.widget.TextView commentary;

    /**
     * The view under the datePicker id must be an EditText or a subclass for the cast in bind to
     * succeed.
     */
    public final android.widget.EditText datePicker;

    /**
     * Same object as root; set by casting rootView, so a layout with another root type fails with
     * ClassCastException.
     */
    public final android.widget.ScrollView scrollView;

    public final android.widget.Spinner nextSessionSpinner;

    public final android.widget.ProgressBar planProgress;

    public final android.widget.LinearLayout saveContainer;

    public final android.widget.Button shiftButton;

    private ProgramShiftBinding(android.widget.ScrollView root, android.widget.Button cancelButton,
            android.widget.TextView commentary, android.widget.EditText datePicker,
            android.widget.ScrollView scrollView, android.widget.Spinner nextSessionSpinner,
            android.widget.ProgressBar planProgress, android.widget.LinearLayout saveContainer,
            android.widget.Button shiftButton) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.commentary = commentary;
        this.datePicker = datePicker;
        this.scrollView = scrollView;
        this.nextSessionSpinner = nextSessionSpinner;
        this.planProgress = planProgress;
        this.saveContainer = saveContainer;
        this.shiftButton = shiftButton;
    }

    @Override
    public android.widget.ScrollView getRoot() {
        return root;
    }

    public static ProgramShiftBinding inflate(android.view.LayoutInflater inflater,
            android.view.ViewGroup parent, boolean attachToParent) {
        // The layout id is written with the full package of the app's R class because the short R
        // in this file refers to the other imported R class.
        android.view.View root = inflater.inflate(com.geonaute.geonaute.R.layout.fragment_program_shift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProgramShiftBinding bind(android.view.View rootView) {
        // Reused across lookups so the NullPointerException message can name the id that failed.
        int id;

        // Only this id is read through the short, imported R class; every later id uses the fully
        // qualified one, so moving this lookup to the other class needs that class to declare a
        // cancel id.
        id = R.id.cancel;
        android.widget.Button cancelButton = (android.widget.Button) ViewBindings.findChildViewById(rootView, id);
        if (cancelButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = com.geonaute.geonaute.R.id.commentary;
        android.widget.TextView commentary = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
        if (commentary == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = com.geonaute.geonaute.R.id.datePicker;
        android.widget.EditText datePicker = (android.widget.EditText) ViewBindings.findChildViewById(rootView, id);
        if (datePicker == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // Placed among the lookups but not a lookup: the root is reused without a null check.
        android.widget.ScrollView scrollView = (android.widget.ScrollView) rootView;

        id = com.geonaute.geonaute.R.id.nextSessionSpinner;
        android.widget.Spinner nextSessionSpinner = (android.widget.Spinner) ViewBindings.findChildViewById(rootView, id);
        if (nextSessionSpinner == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = com.geonaute.geonaute.R.id.planProgress;
        android.widget.ProgressBar planProgress = (android.widget.ProgressBar) ViewBindings.findChildViewById(rootView, id);
        if (planProgress == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = com.geonaute.geonaute.R.id.save_container;
        android.widget.LinearLayout saveContainer = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (saveContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = com.geonaute.geonaute.R.id.shiftButton;
        android.widget.Button shiftButton = (android.widget.Button) ViewBindings.findChildViewById(rootView, id);
        if (shiftButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // Root is cast a second time here, so it and scrollView hold the same reference.
        return new ProgramShiftBinding((android.widget.ScrollView) rootView, cancelButton, commentary, datePicker, scrollView, nextSessionSpinner, planProgress, saveContainer, shiftButton);
    }
}
