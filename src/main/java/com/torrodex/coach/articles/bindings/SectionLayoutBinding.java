/*
 * Holds typed references to widget_section_layout: a title label, a description label, a content
 * FrameLayout, a button and a link button, all under a ConstraintLayout root. inflate inflates the
 * layout and always finishes by calling bind. bind resolves the five children in order and throws
 * a NullPointerException naming the first id it cannot find. The private constructor is reached
 * only when every child exists, so no public field is ever null.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torrodex.coach.presentation.common.view.DCTextView;
import com.geonaute.geonaute.R;

public final class SectionLayoutBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final Button sectionButton;

    @NonNull
    public final FrameLayout sectionContent;

    @NonNull
    public final TextView sectionDescriptionLabel;

    @NonNull
    public final Button sectionLink;

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final DCTextView sectionTitleLabel;

    /**
     * Arguments must follow this parameter order. sectionButton and sectionLink are both Buttons,
     * so swapping them in the bind call would still compile but would wire the wrong views.
     */
    private SectionLayoutBinding(
            @NonNull ConstraintLayout root,
            @NonNull Button sectionButton,
            @NonNull FrameLayout sectionContent,
            @NonNull TextView sectionDescriptionLabel,
            @NonNull Button sectionLink,
            @NonNull DCTextView sectionTitleLabel) {
        this.root = root;
        this.sectionButton = sectionButton;
        this.sectionContent = sectionContent;
        this.sectionDescriptionLabel = sectionDescriptionLabel;
        this.sectionLink = sectionLink;
        this.sectionTitleLabel = sectionTitleLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SectionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false so the returned view is the layout root and not the parent, while parent
        // still supplies layout params.
        View root = inflater.inflate(R.layout.widget_section_layout, parent, false);
        // A null parent with attachToParent set to true makes addView throw a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SectionLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id still holding that view's id. The code after the
        // block runs only on failure, since success returns inside it.
        missingId: {
            id = R.id.section_button;
                Button sectionButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (sectionButton == null) {
                break missingId;
            }

            id = R.id.section_content;
                FrameLayout sectionContent = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (sectionContent == null) {
                break missingId;
            }

            id = R.id.section_description_label;
                TextView sectionDescriptionLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (sectionDescriptionLabel == null) {
                break missingId;
            }

            id = R.id.section_link;
                Button sectionLink = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (sectionLink == null) {
                break missingId;
            }

            id = R.id.section_title_label;
                DCTextView sectionTitleLabel = (DCTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (sectionTitleLabel == null) {
                break missingId;
            }

            // If the root is not a ConstraintLayout, this cast throws ClassCastException after all
            // children were found.
            return new SectionLayoutBinding((ConstraintLayout) rootView, sectionButton, sectionContent,
                    sectionDescriptionLabel, sectionLink, sectionTitleLabel);
        }
        // getResourceName turns the numeric id into its readable resource name, so the message
        // identifies the missing view by name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
