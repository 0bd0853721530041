/*
 * Gives typed access to two text views, a bold description and a plain description, inside a
 * simple session item rooted in a LinearLayout. inflate creates the item and defers to bind, which
 * finds both views by ID and throws, naming whichever is absent first.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class SimpleSessionBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView simpleSessionBoldDescription;

    @NonNull
    public final TextView simpleSessionDescription;

    private SimpleSessionBinding2(@NonNull LinearLayout rootView,
            @NonNull TextView simpleSessionBoldDescription,
            @NonNull TextView simpleSessionDescription) {
        this.rootView = rootView;
        this.simpleSessionBoldDescription = simpleSessionBoldDescription;
        this.simpleSessionDescription = simpleSessionDescription;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SimpleSessionBinding2 inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false borrows its layout params without attaching; the
        // view joins parent only when attachToParent is true.
        View view = inflater.inflate(R.layout.item_simple_session_general, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static SimpleSessionBinding2 bind(@NonNull View rootView) {
        // id holds the resource ID of the last looked-up view, for the error below.
        int id;
        // If the bold description is missing, the block exits at once and the plain description is
        // never looked up, so only one missing ID is reported per call.
        missingId: {
            id = R.id.simpleSessionBoldDescription;
            TextView simpleSessionBoldDescription = (TextView) ViewBindings.findChildViewById(rootView,
                    R.id.simpleSessionBoldDescription);
            if (simpleSessionBoldDescription == null) {
                break missingId;
            }
            id = R.id.simpleSessionDescription;
            TextView simpleSessionDescription = (TextView) ViewBindings.findChildViewById(rootView,
                    R.id.simpleSessionDescription);
            if (simpleSessionDescription == null) {
                break missingId;
            }
            // The root cast runs after both lookups; a root that is not a LinearLayout fails with
            // ClassCastException rather than the missing-view error.
            return new SimpleSessionBinding2((LinearLayout) rootView, simpleSessionBoldDescription,
                    simpleSessionDescription);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
