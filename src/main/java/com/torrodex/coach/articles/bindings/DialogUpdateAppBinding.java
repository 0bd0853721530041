/*
 * Binds the update-app dialog layout by finding nine required child views under a ConstraintLayout
 * root and keeping typed references to them. The nine are two guidelines, two images, four text
 * labels and an action button. inflate creates the layout, optionally adds it to a parent, and
 * hands it to bind. bind checks each view in a fixed order and either builds the binding through
 * the private constructor or throws on the first missing view. Callers then reach the views
 * through the public final fields and getRoot.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class DialogUpdateAppBinding implements ViewBinding {
    /**
     * Held as ConstraintLayout because bind casts the root to it. A layout with any other root
     * type fails with ClassCastException in bind, and only after all lookups have succeeded.
     */
    private final ConstraintLayout rootView;

    public final Guideline guidelineLeft;

    public final Guideline guidelineRight;

    public final ImageView iconDecathlon;

    public final TextView later;

    public final TextView noThanks;

    public final TextView updateAppDescription;

    public final Button updateButton;

    public final ImageView updatePic;

    public final TextView updatePopupTitle;

    private DialogUpdateAppBinding(ConstraintLayout rootView, Guideline guidelineLeft,
            Guideline guidelineRight, ImageView iconDecathlon, TextView later, TextView noThanks,
            TextView updateAppDescription, Button updateButton, ImageView updatePic,
            TextView updatePopupTitle) {
        this.rootView = rootView;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.iconDecathlon = iconDecathlon;
        this.later = later;
        this.noThanks = noThanks;
        this.updateAppDescription = updateAppDescription;
        this.updateButton = updateButton;
        this.updatePic = updatePic;
        this.updatePopupTitle = updatePopupTitle;
    }

    /**
     * Each lookup searches only the root's descendants, not the root itself. Because the lookups
     * are nested, a later view is fetched only once every earlier one has been found.
     */
    public static DialogUpdateAppBinding bind(View rootView) {
        int id;
        Guideline guidelineLeft = (Guideline) ViewBindings.findChildViewById(rootView, id = R.id.guideline_left);
        if (guidelineLeft != null) {
            // id is updated before every lookup, so when the chain falls through it still names
            // the view that failed. For example, if later is absent, id holds R.id.later and the
            // message reports that resource name.
            id = R.id.guideline_right;
            Guideline guidelineRight = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guidelineRight != null) {
                id = R.id.icon_decathlon;
                ImageView iconDecathlon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (iconDecathlon != null) {
                    id = R.id.later;
                    TextView later = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (later != null) {
                        id = R.id.no_thanks;
                        TextView noThanks = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (noThanks != null) {
                            id = R.id.update_app_description;
                            TextView updateAppDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (updateAppDescription != null) {
                                id = R.id.update_button;
                                Button updateButton = (Button) ViewBindings.findChildViewById(rootView, id);
                                if (updateButton != null) {
                                    id = R.id.update_pic;
                                    ImageView updatePic = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (updatePic != null) {
                                        id = R.id.update_popup_title;
                                        TextView updatePopupTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (updatePopupTitle != null) {
                                            return new DialogUpdateAppBinding((ConstraintLayout) rootView, guidelineLeft, guidelineRight, iconDecathlon, later, noThanks, updateAppDescription, updateButton, updatePic, updatePopupTitle);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the remembered
        // integer ID into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static DialogUpdateAppBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false lets the parent supply layout params without adding
        // the view. The explicit addView then attaches it only when asked, so attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_update_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return DialogUpdateAppBinding.bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
