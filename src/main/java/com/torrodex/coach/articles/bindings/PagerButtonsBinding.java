/*
 * Wraps a two-control pager bar: a LinearLayout root with a backward control and a forward Button.
 * Only bind exists. It finds btn_backward and then btn_forward, and throws a NullPointerException
 * with the first missing id's resource name.
 */
package com.torrodex.coach.articles.bindings;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.geonaute.geonaute.R;

public final class PagerButtonsBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Typed as TextView rather than Button, so the layout may place any TextView under
     * btn_backward, including a Button, which extends TextView.
     */
    public final TextView backwardButton;

    public final Button forwardButton;

    private PagerButtonsBinding(LinearLayout rootView, TextView backwardButton,
            Button forwardButton) {
        this.rootView = rootView;
        this.backwardButton = backwardButton;
        this.forwardButton = forwardButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PagerButtonsBinding bind(View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            id = R.id.btn_backward;
            TextView backwardButton = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (backwardButton == null) {
                break missingId;
            }

            id = R.id.btn_forward;
            Button forwardButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (forwardButton == null) {
                break missingId;
            }

            // The root cast happens only after both controls are found, and it requires a
            // LinearLayout.
            return new PagerButtonsBinding((LinearLayout) rootView, backwardButton, forwardButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
