/*
 * Binds a small LinearLayout layout holding a Compose host for the plan button and a frame for a
 * plan warning. inflate creates the tree and optionally attaches it, and bind requires both
 * children before building the binding.
 */
package com.torrodex.coach.articles.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class FragmentProgramPlanBottomBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * A ComposeView, so its content is supplied through Compose rather than through XML children.
     */
    public final ComposeView planButtonContainer;

    public final FrameLayout planWarning;

    private FragmentProgramPlanBottomBinding(LinearLayout rootView,
            ComposeView planButtonContainer, FrameLayout planWarning) {
        this.rootView = rootView;
        this.planButtonContainer = planButtonContainer;
        this.planWarning = planWarning;
    }

    public static FragmentProgramPlanBottomBinding bind(View rootView) {
        int id;
        // If this lookup fails, id stays at planButtonContainer; if it passes, id moves to
        // planWarning. The message therefore names whichever child was absent first.
        ComposeView planButtonContainer = (ComposeView) ViewBindings.findChildViewById(rootView, id = R.id.planButtonContainer);
        if (planButtonContainer != null) {
            id = R.id.planWarning;
            FrameLayout planWarning = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (planWarning != null) {
                // The root is cast to LinearLayout only after both children are found.
                return new FragmentProgramPlanBottomBinding((LinearLayout) rootView, planButtonContainer, planWarning);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static FragmentProgramPlanBottomBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // With attachToParent true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_program_plan_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return FragmentProgramPlanBottomBinding.bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
