/*
 * Concrete rate-us screen. It adds a close button that is shown only when accessibility is
 * enabled. For non-cancellable surveys it also blocks touch dismissal on the dialog container
 * unless the survey is active and dismissable.
 */
package com.torrodex.coach.articles.sy0;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.torrodex.coach.articles.instabug.AccessibilityUtils;
import com.torrodex.coach.articles.survey.SurveyFacade;
import com.instabug.survey.ui.SurveyActivity;
import com.instabug.survey.ui.g;

public class ThanksFragment extends AbstractRateUsFragment {
    /**
     * With accessibility off, the button is hidden and its listener cleared, so no close action is
     * reachable from it.
     */
    private void setupCloseButton(@NonNull ImageView closeButton) {
        if (AccessibilityUtils.isAccessibilityEnabled()) {
            closeButton.setOnClickListener(this::onCloseClicked);
            closeButton.setVisibility(View.VISIBLE);
        } else {
            closeButton.setOnClickListener(null);
            closeButton.setVisibility(View.GONE);
        }
    }

    private void onCloseClicked(View v) {
        // Does nothing once the fragment is detached and getActivity returns null.
        g activity = (SurveyActivity) getActivity();
        if (activity != null) activity.b(true);
    }

    @Override
    protected void onViewBound(View view, Bundle savedInstanceState) {
        super.onViewBound(view, savedInstanceState);
        // Without a close button, the container touch setup below is skipped as well.
        if (closeButton == null) return;
        setupCloseButton(closeButton);
        // Only non-cancellable surveys route container touches to onTouch, and their container
        // click listener is cleared.
        if (dialogContainer != null && survey != null && !survey.isCancellable()) {
            dialogContainer.setOnTouchListener(this);
            dialogContainer.setOnClickListener(null);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true consumes the event. With no survey, or a survey that is inactive or not
        // dismissable, the touch never reaches the superclass handling.
        if (survey == null) return true;

        boolean canDismiss = SurveyFacade.isSurveyActive() && survey.isDismissable();
        if (canDismiss) {
            return super.onTouch(view, motionEvent);
        }
        return true;
    }
}
