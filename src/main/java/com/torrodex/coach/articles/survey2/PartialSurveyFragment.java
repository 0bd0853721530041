/*
 * Survey screen that adds a close button and touch gestures on top of the base binding. The close
 * button shows only for dismissible surveys. Clicks either dismiss the survey through the host
 * SurveyActivity or show it again through showSurvey. Swipes found by a lazily built
 * GestureDetector reach onSurveyAction or onNextQuestion through SurveyGestureAdapter. onResume
 * sets the host's display level for PartialLayoutSurvey screens, then resumes SurveyGestureHelper,
 * paired with the release in BaseSurveyFragment.onDestroy.
 */
package com.torrodex.coach.articles.survey2;

import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.torrodex.coach.articles.gesture.GestureDetectorListener;
import com.torrodex.coach.articles.gesture.SurveyGestureHelper;
import com.torrodex.coach.articles.instabug.AccessibilityUtils;
import com.torrodex.coach.articles.keyboard.KeyboardUtils;
import com.torrodex.coach.articles.parcel.Survey;
import com.torrodex.coach.articles.partiallayout.PartialLayoutSurvey;
import com.torrodex.coach.articles.partialsurvey.PartialSurveyType;
import com.torrodex.coach.articles.sy0.ThanksFragment;
import com.torrodex.coach.articles.reply.ReplySurveyType;
import com.torrodex.coach.articles.survey3.PartialQuestionFragment;
import com.torrodex.coach.articles.viewer.Level;
import com.instabug.survey.R;
import com.instabug.survey.ui.SurveyActivity;

public abstract class PartialSurveyFragment extends BaseSurveyFragment implements View.OnTouchListener {

    /**
     * Stays null if binding returned early or findView found nothing, in which case the
     * close-button setup is skipped.
     */
    protected ImageView closeButton;

    @Override
    protected void onViewBound(View view, Bundle savedInstanceState) {
        // Base binding runs first because the code below reads dialogContainer, which
        // super.onViewBound assigns.
        super.onViewBound(view, savedInstanceState);

        closeButton = (ImageView) findView(R.id.survey_partial_close_btn);
        if (closeButton != null && survey != null) {
            setCloseButtonTraversal(closeButton.getRootView().getId());
            // Only dismissible surveys show the close button and react to it; others set it to
            // GONE, so it takes no layout space.
            if (survey.isDismissible()) {
                closeButton.setVisibility(View.VISIBLE);
                closeButton.setOnClickListener(this);
            } else {
                closeButton.setVisibility(View.GONE);
            }
        }

        // Touch gestures are attached only for dismissible surveys, but the click listener is set
        // on the container in every case.
        if (dialogContainer != null) {
            if (survey != null && survey.isDismissible()) {
                dialogContainer.setOnTouchListener(this);
            }
            dialogContainer.setOnClickListener(this);
        }
    }

    /**
     * True only when this object is one of these four types; every other subclass counts as full
     * and is rotated for right-to-left locales by the base binding.
     */
    @Override
    public boolean usesPartialLayout() {
        return this instanceof PartialLayoutSurvey ||
                this instanceof PartialSurveyType ||
                this instanceof ReplySurveyType ||
                this instanceof PartialQuestionFragment;
    }

    /**
     * Places the close button after the given root view in accessibility traversal order;
     * setAccessibilityTraversalAfter exists from API 22 (LOLLIPOP_MR1), hence the check.
     */
    protected void setCloseButtonTraversal(int rootId) {
        if (!AccessibilityUtils.isAccessibilityEnabled()) {
            return;
        }
        final int apiLevel = android.os.Build.VERSION.SDK_INT;
        if (closeButton != null && apiLevel >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            closeButton.setAccessibilityTraversalAfter(rootId);
        }
    }

    /**
     * A survey with a thanks action, shown from a ThanksFragment, goes to the host's i; every
     * other survey goes to U7. With no activity attached nothing happens.
     */
    protected void dismissSurvey(Survey survey) {
        if (getActivity() != null) {
            if (survey.hasThanksAction() && this instanceof ThanksFragment) {
                ((SurveyActivity) getActivity()).i(survey);
            } else {
                ((SurveyActivity) getActivity()).U7(survey);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (survey == null) {
            return;
        }
        int id = v.getId();
        // && binds tighter than ||, so a container click always shows the survey again. A
        // question-text click does so only when an activity is attached and the host's L7() is not
        // SECONDARY. Other ids do nothing.
        if (id == R.id.survey_partial_close_btn) {
            dismissSurvey(survey);
        } else if (id == R.id.instabug_survey_dialog_container || id == R.id.instabug_text_view_question
                && (getActivity() != null && ((SurveyActivity) getActivity()).L7() != Level.SECONDARY)) {
            showSurvey(survey, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (survey == null) {
            return;
        }

        // Only PartialLayoutSurvey screens set the level: PRIMARY with true when full-screen,
        // PARTIAL with false otherwise.
        if (getActivity() != null && getActivity() instanceof SurveyActivity) {
            if (this instanceof PartialLayoutSurvey) {
                if (survey.isFullScreen()) {
                    ((SurveyActivity) getActivity()).I7(Level.PRIMARY, true);
                } else {
                    ((SurveyActivity) getActivity()).I7(Level.PARTIAL, false);
                }
            }

            // Runs for every SurveyActivity host, not only PartialLayoutSurvey screens.
            SurveyGestureHelper.resume();
        }

    }

    /**
     * Created on the first touch once a context is available, then reused for later events.
     */
    private GestureDetector gestureDetector;

    @Override
    public boolean onTouch(View surveyDialogView, MotionEvent motionEvent) {
        if (getActivity() == null) {
            return false;
        } else {
            // Each touch first hides the keyboard, then goes to SurveyGestureHelper and then to
            // the detector.
            KeyboardUtils.hideKeyboard(getActivity());
            SurveyGestureHelper.handleTouch(surveyDialogView, motionEvent, usesPartialLayout(), false, this);
            if (gestureDetector == null && getContext() != null) {
                gestureDetector = new GestureDetector(getContext(),
                        new GestureDetectorListener(new SurveyGestureAdapter(this)));
            }
            if (gestureDetector != null) {
                gestureDetector.onTouchEvent(motionEvent);
            }
            // Returning true consumes the event, so the container's own onTouchEvent, and with it
            // its click handling, does not run for touches that reach this listener.
            return true;
        }
    }
}
