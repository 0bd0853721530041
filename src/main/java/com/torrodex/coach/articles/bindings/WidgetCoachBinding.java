/*
 * Binds the coach widget layout: a LinearLayout root with a coach image and two DCTextView labels
 * for name and position. inflate creates the tree from widget_coach and passes it to bind. bind
 * looks up the three children in order and throws a NullPointerException with the first missing
 * id's resource name. Otherwise it returns a binding whose fields point into that tree.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torrodex.coach.presentation.common.view.DCTextView;
import com.geonaute.geonaute.R;

public final class WidgetCoachBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView coachImage;

    /**
     * Both labels must be DCTextView in the layout, because bind casts them to that type.
     */
    public final DCTextView coachName;

    public final DCTextView coachPosition;

    private WidgetCoachBinding(LinearLayout rootView, ImageView coachImage,
            DCTextView coachName, DCTextView coachPosition) {
        this.rootView = rootView;
        this.coachImage = coachImage;
        this.coachName = coachName;
        this.coachPosition = coachPosition;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static WidgetCoachBinding bind(View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            // The image is checked first, then the name, then the position. If name and position
            // are both missing, only coach_name is reported.
            id = R.id.coach_image;
            ImageView coachImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (coachImage == null) {
                break missingId;
            }

            id = R.id.coach_name;
            DCTextView coachName = (DCTextView) ViewBindings.findChildViewById(rootView, id);
            if (coachName == null) {
                break missingId;
            }

            id = R.id.coach_position;
            DCTextView coachPosition = (DCTextView) ViewBindings.findChildViewById(rootView, id);
            if (coachPosition == null) {
                break missingId;
            }

            // The root cast runs last and requires a LinearLayout, or it throws a
            // ClassCastException after all lookups have passed.
            return new WidgetCoachBinding((LinearLayout) rootView, coachImage, coachName, coachPosition);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static WidgetCoachBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent lends layout params without adding the view. The add happens only when
        // attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.widget_coach, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
