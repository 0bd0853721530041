/*
 * Shows the full value of one DisclaimerItem on its own screen. newInstance stores the item as a
 * Serializable under the "disclaimer" key, and onViewBound reads it back and sets its value as the
 * text.
 */
package com.torrodex.coach.articles.disclaimer;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.torrodex.coach.articles.base.BaseFragment;
import com.instabug.library.R;

public class DisclaimerDetailsFragment extends BaseFragment {

    DisclaimerItem item;
    TextView detailsView;

    public static DisclaimerDetailsFragment newInstance(DisclaimerItem item) {
        Bundle args = new Bundle();
        // The item travels through the arguments bundle, so it is restored with the fragment. This
        // is why DisclaimerItem must be Serializable.
        args.putSerializable("disclaimer", item);

        DisclaimerDetailsFragment fragment = new DisclaimerDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.instabug_lyt_disclaimer_details;
    }

    @Override
    protected void onViewBound(View view, Bundle instance) {
        detailsView = findView(R.id.instabug_disclaimer_details);
        if (getArguments() != null) {
            // A missing key gives null, which leaves the text view unchanged.
            item = (DisclaimerItem) getArguments().getSerializable("disclaimer");
            if (item != null && detailsView != null)
                detailsView.setText(String.valueOf(item.getValue()));
        }
    }
}
