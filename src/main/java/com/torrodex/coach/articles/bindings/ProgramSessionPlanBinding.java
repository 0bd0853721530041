/*
 * Binds the program session plan screen: a NestedScrollView root containing a day picker, two text
 * views, an error message view and a ComposeView. inflate inflates that layout and passes the root
 * to bind. bind looks up the five children by id, casts each to its field's class, and builds the
 * binding through the private constructor. The first id it cannot find stops the lookups and is
 * reported by resource name in a NullPointerException.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;

import com.torrodex.coach.presentation.common.view.DCTextView;
import com.torrodex.coach.presentation.common.view.plan.DayPickerView;
import com.geonaute.geonaute.R;

public final class ProgramSessionPlanBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Private and exposed only through getRoot, typed as the NestedScrollView that bind casts the
     * root to.
     */
    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final DayPickerView coachingDayPickerView;

    @NonNull
    public final TextView commentary;

    @NonNull
    public final TextView description;

    @NonNull
    public final DCTextView errorMessage;

    /**
     * A ComposeView hosts Compose content inside this view tree; the binding only holds the
     * reference and sets no content on it.
     */
    @NonNull
    public final ComposeView saveContainer;

    /**
     * Private, so instances exist only after bind has found every child; the constructor itself
     * validates nothing.
     */
    private ProgramSessionPlanBinding(@NonNull NestedScrollView rootView,
                                      @NonNull DayPickerView coachingDayPickerView,
                                      @NonNull TextView commentary, @NonNull TextView description,
                                      @NonNull DCTextView errorMessage,
                                      @NonNull ComposeView saveContainer) {
        this.rootView = rootView;
        this.coachingDayPickerView = coachingDayPickerView;
        this.commentary = commentary;
        this.description = description;
        this.errorMessage = errorMessage;
        this.saveContainer = saveContainer;
    }

    /**
     * Narrows the ViewBinding return type to NestedScrollView, so callers need no cast.
     */
    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgramSessionPlanBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Passes the parent so the inflater can create matching layout params, but adds the view
        // only when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_program_session_plan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgramSessionPlanBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so a missing view can be named in the error.
        int id;
        // A null lookup breaks to after this block with id still naming that view; only the return
        // inside ends the method normally.
        missingId:
        {
            id = R.id.coachingDayPickerView;
            DayPickerView coachingDayPickerView = (DayPickerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (coachingDayPickerView == null) {
                break missingId;
            }

            id = R.id.commentary;
            TextView commentary = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (commentary == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.errorMessage;
            DCTextView errorMessage = (DCTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (errorMessage == null) {
                break missingId;
            }

            // This id constant uses an underscore name while the others here are camelCase; it
            // must match the layout's id exactly, or the lookup returns null and bind throws.
            id = R.id.save_container;
            ComposeView saveContainer = (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (saveContainer == null) {
                break missingId;
            }

            // The root is cast only after all five children are found, so a missing child is
            // reported first.
            return new ProgramSessionPlanBinding((NestedScrollView) rootView,
                    coachingDayPickerView, commentary, description, errorMessage, saveContainer);
        }
        // For example, if commentary and errorMessage were both absent, only commentary is named,
        // because lookups run in this order and stop at the first failure.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
