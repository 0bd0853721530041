/*
 * Welcome screen shown before a survey: it reads the survey from its arguments, binds localized
 * texts and a tinted take-survey button, and opens the survey on click. newInstance stores the
 * survey under the key "survey", and onCreate reads it back under the same key, so the two must
 * stay in step. onCreate also installs a WeakSurveyFooterListener as presenter, and onViewCreated
 * asks it to call back into updateFooterColors to recolor the footer. Subclasses supply the button
 * style and any extra views and clicks.
 */
package com.torrodex.coach.articles.surveywelcome;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.base.BaseFragment;
import androidx.core.content.ContextCompat;
import com.torrodex.coach.articles.instabug.ButtonTinter;
import com.torrodex.coach.articles.instabug.LocalizedText;
import com.torrodex.coach.articles.localization.Localization;
import com.torrodex.coach.articles.parcel.Survey;
import com.torrodex.coach.articles.settings.FeatureFlags;
import com.torrodex.coach.articles.textutil.TextMarquee;
import com.torrodex.coach.articles.viewer.SurveyViewer;
import com.instabug.survey.R;

public abstract class BaseWelcomeSurveyFragment extends BaseFragment implements SurveyFooterListener, View.OnClickListener {
    /**
     * Null when the fragment had no arguments or no "survey" entry; openSurvey then does nothing.
     */
    protected Survey survey;

    protected TextView titleView;
    private TextView subtitleView;
    private Button takeSurveyButton;

    /**
     * Returns a PartialSurveyDialogFragment, the only concrete type built here, with the survey
     * stored as a Serializable for onCreate to read.
     */
    public static BaseWelcomeSurveyFragment newInstance(Survey survey) {
        Bundle args = new Bundle();
        args.putSerializable("survey", survey);
        PartialSurveyDialogFragment fragment = new PartialSurveyDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @SuppressLint("ERADICATE_PARAMETER_NOT_NULLABLE")
    private void bindTexts() {
        if (titleView != null) {
            titleView.setText(LocalizedText.get(Localization.Key2.SURVEYS_WELCOME_SCREEN_TITLE,
                    getLocalizedString(R.string.instabug_survey_welcome_feedback)));
        }

        if (subtitleView != null) {
            subtitleView.setText(LocalizedText.get(Localization.Key2.SURVEYS_WELCOME_SCREEN_SUBTITLE,
                    getLocalizedString(R.string.instabug_survey_welcome_feedback_msg)));
        }

        if (takeSurveyButton != null) {
            takeSurveyButton.setText(LocalizedText.get(Localization.Key2.SURVEYS_WELCOME_SCREEN_BUTTON,
                    getLocalizedString(R.string.instabug_survey_welcome_button)));
        }
    }

    //region State Items.
    protected abstract int getButtonStyle();

    @Override
    protected int getLayoutId() {
        return R.layout.instabug_survey_fragment_welcome_dialog;
    }
    //endregion

    //region UI Events.

    @Override
    protected void onViewBound(View view, Bundle savedInstanceState) {
        // Views are looked up before the context check, so these fields are set even when the
        // method returns early without listeners or texts.
        takeSurveyButton = (Button) findView(R.id.ib_welcome_survey_take_survey);
        titleView = (TextView) findView(R.id.ib_welcome_survey_title);
        subtitleView = (TextView) findView(R.id.ib_welcome_survey_text);

        if (getContext() == null) return;

        if (takeSurveyButton != null) {
            takeSurveyButton.setOnClickListener(this);
            // White text is set before tinting, and requireContext is reached only after the null
            // check above.
            takeSurveyButton.setTextColor(ContextCompat.getColor(requireContext(), android.R.color.white));
            ButtonTinter.tint(takeSurveyButton, getButtonStyle());
        }

        bindTexts();
    }

    @Override
    public void updateFooterColors() {
        // Skips the work when there is no host activity or no root view yet; resetFooter runs
        // before tintFooter, which receives the dark and light footer colors.
        if (getHostActivity() == null || rootView == null) {
            return;
        }

        FeatureFlags.resetFooter(rootView);
        FeatureFlags.tintFooter(rootView, R.color.pbi_footer_color_dark, R.color.pbi_footer_color_light);
    }

    /**
     * Does nothing without a host activity, a survey or a fragment manager. When j0 returns a
     * fragment for the container id, it goes through the q, u(0, 0), r and j chain before
     * SurveyViewer.show receives the manager and the survey.
     */
    public void openSurvey() {
        if (getHostActivity() == null) return;
        if (survey == null) return;
        if (getHostActivity().getSupportFragmentManager() == null) return;

        Fragment currentFragment = getHostActivity().getSupportFragmentManager()
                .j0(R.id.instabug_fragment_container);
        if (currentFragment != null) {
            getHostActivity().getSupportFragmentManager()
                    .q()
                    .u(0, 0)
                    .r(currentFragment)
                    .j();
        }

        SurveyViewer.show(getHostActivity().getSupportFragmentManager(), survey);
    }

    @Override
    public void onClick(View sender) {
        int id = sender.getId();
        // Only the take-survey button opens the survey here; subclasses call this first and then
        // check their own ids.
        if (id == R.id.ib_welcome_survey_take_survey) {
            openSurvey();
        }
    }
    //endregion

    //region Life cycle.


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            survey = (Survey) getArguments().getSerializable("survey");
        }

        // The presenter gets this fragment as its view, so onViewCreated can route back into
        // updateFooterColors.
        presenter = new WeakSurveyFooterListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The marquee starts only when the title view was found in the layout.
        if (titleView != null) {
            TextMarquee.start(titleView);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cast relies on presenter still holding the WeakSurveyFooterListener assigned in
        // onCreate.
        if (presenter != null) {
            ((WeakSurveyFooterListener) presenter).notifyListener();
        }
    }
    //endregion
}
