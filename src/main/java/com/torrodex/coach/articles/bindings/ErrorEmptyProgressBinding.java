/*
 * Binds a merge layout holding an empty-state frame and label, an error frame and label, and a
 * progress frame. Because a merge layout has no root of its own, inflate adds its children
 * straight into the given parent and then binds against that parent, so the binding's root is the
 * caller's container rather than a view created here. bind can also be called on any container
 * that already holds these children.
 */
package com.torrodex.coach.articles.bindings;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

/**
 * A ViewBinding for R.layout.merge_error_empty_progress
 */
public final class ErrorEmptyProgressBinding implements ViewBinding {
    /**
     * Typed as plain View rather than a layout class because it is whatever container the merge
     * content was placed into.
     */
    private final android.view.View root;

    public final android.widget.LinearLayout baseEmptyFrame;

    public final android.widget.TextView baseEmptyLabel;

    public final android.widget.LinearLayout baseErrorFrame;

    public final android.widget.TextView baseErrorLabel;

    public final android.widget.FrameLayout baseProgressBarFrame;

    private ErrorEmptyProgressBinding(android.view.View root,
            android.widget.LinearLayout baseEmptyFrame, android.widget.TextView baseEmptyLabel,
            android.widget.LinearLayout baseErrorFrame, android.widget.TextView baseErrorLabel,
            android.widget.FrameLayout baseProgressBarFrame) {
        this.root = root;
        this.baseEmptyFrame = baseEmptyFrame;
        this.baseEmptyLabel = baseEmptyLabel;
        this.baseErrorFrame = baseErrorFrame;
        this.baseErrorLabel = baseErrorLabel;
        this.baseProgressBarFrame = baseProgressBarFrame;
    }

    @Override
    public android.view.View getRoot() {
        return root;
    }

    /**
     * Takes no attach flag: merge content can only be inflated into a non-null parent with attach
     * on, so the parent is required and checked first.
     */
    public static ErrorEmptyProgressBinding inflate(android.view.LayoutInflater inflater,
            android.view.ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The inflater's return value is ignored; with attach on it is the parent itself, which is
        // already in hand.
        inflater.inflate(R.layout.merge_error_empty_progress, parent);
        // Binding against the parent means each lookup searches all of the parent's descendants,
        // including children it held before this call.
        return bind(parent);
    }

    public static ErrorEmptyProgressBinding bind(android.view.View rootView) {
        int id;

        id = R.id.base_empty_frame;
        android.widget.LinearLayout baseEmptyFrame = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (baseEmptyFrame == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.base_empty_label;
        android.widget.TextView baseEmptyLabel = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
        if (baseEmptyLabel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.base_error_frame;
        android.widget.LinearLayout baseErrorFrame = (android.widget.LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (baseErrorFrame == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.base_error_label;
        android.widget.TextView baseErrorLabel = (android.widget.TextView) ViewBindings.findChildViewById(rootView, id);
        if (baseErrorLabel == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = R.id.base_progress_bar_frame;
        android.widget.FrameLayout baseProgressBarFrame = (android.widget.FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (baseProgressBarFrame == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        return new ErrorEmptyProgressBinding(rootView, baseEmptyFrame, baseEmptyLabel, baseErrorFrame, baseErrorLabel, baseProgressBarFrame);
    }
}
