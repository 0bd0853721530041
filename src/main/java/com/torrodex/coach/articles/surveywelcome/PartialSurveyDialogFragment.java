/*
 * Concrete welcome dialog that adds a close button and container touch handling to the base
 * screen, and hands showing and closing the survey to the hosting SurveyActivity. onClick lets the
 * base class handle the take-survey button first, then closes the survey when the close button's
 * id matches.
 */
package com.torrodex.coach.articles.surveywelcome;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torrodex.coach.articles.gesture.SurveyGestureHelper;
import com.torrodex.coach.articles.gesture.SurveyViewListener;
import com.torrodex.coach.articles.settings.FeatureFlags;
import com.instabug.survey.R;
import com.instabug.survey.ui.SurveyActivity;

public class PartialSurveyDialogFragment extends BaseWelcomeSurveyFragment implements View.OnTouchListener, SurveyViewListener {

    @Override
    protected int getButtonStyle() {
        return FeatureFlags.buttonStyle();
    }

    @Override
    protected void onViewBound(View view, Bundle savedInstanceState) {
        super.onViewBound(view, savedInstanceState);

        ImageView closeBtn = (ImageView) findView(R.id.survey_partial_close_btn);
        LinearLayout container = (LinearLayout) findView(R.id.instabug_dialog_survey_container);
        // Either lookup may return null when the layout lacks the view; this fragment is the
        // listener for both, so close-button clicks reach onClick below.
        if (container != null) {
            container.setOnTouchListener(this);
        }
        if (closeBtn != null) {
            closeBtn.setOnClickListener(this);
        }
    }

    @Override
    public void showSurvey() {
        // The host activity must be a SurveyActivity, or the cast below fails.
        if (getHostActivity() == null || survey == null) {
            return;
        }
        ((SurveyActivity) getHostActivity()).k(this.survey);
    }

    @Override
    public void onSurveyShown() {
        // no-op
    }

    public void closeSurvey() {
        // Same guards and SurveyActivity cast as showSurvey, but the survey is passed to U7
        // instead of k.
        if (getHostActivity() == null || survey == null) {
            return;
        }
        ((SurveyActivity) getHostActivity()).U7(this.survey);
    }

    @Override
    public void onClick(View sender) {
        super.onClick(sender);

        int id = sender.getId();
        if (id == R.id.survey_partial_close_btn) {
            closeSurvey();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Touches go to SurveyGestureHelper with this fragment as listener, and returning true
        // consumes every touch on the container.
        SurveyGestureHelper.handleTouch(view, event, true, true, this);
        return true;
    }

}
