/*
 * Shows a single NPS survey question and writes the picked score back to it. newInstance packs the
 * question into the arguments and sets the navigation as presenter. onCreate reads the question
 * back into currentQuestion, onViewBound finds the NpsView and registers this fragment as its
 * listener, and onViewCreated fills in the title and any saved score. Each selection is stored on
 * currentQuestion as a string and forwarded to the presenter.
 */
package com.torrodex.coach.articles.nps;

import android.os.Bundle;
import android.view.View;

import com.torrodex.coach.articles.instabug.AccessibilityUtils;
import com.torrodex.coach.articles.parcel.SurveyQuestion;
import com.torrodex.coach.articles.selection.OnSelectionListener;
import com.torrodex.coach.articles.survey2.PartialSurveyFragment;
import com.torrodex.coach.articles.survey2.SurveyNavigation;
import com.instabug.survey.R;
import com.instabug.survey.ui.custom.NpsView;

public abstract class BaseNpsSurveyFragment extends PartialSurveyFragment implements OnSelectionListener {

    protected NpsView npsView;

    /**
     * Although declared on the abstract base, this always builds an NpsSurveyDialogFragment. The
     * question travels as a Serializable argument, while the navigation is set directly on the
     * instance.
     */
    public static NpsSurveyDialogFragment newInstance(boolean shouldChangeContainerHeight, SurveyQuestion question, SurveyNavigation navigation) {
        NpsSurveyDialogFragment fragment = new NpsSurveyDialogFragment();

        Bundle arguments = new Bundle();
        arguments.putBoolean("should_change_container_height", shouldChangeContainerHeight);
        arguments.putSerializable("question", question);
        fragment.setArguments(arguments);
        fragment.setPresenter(navigation);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.instabug_dialog_nps_survey;
    }

    @Override
    protected void onViewBound(View view, Bundle savedInstanceState) {
        super.onViewBound(view, savedInstanceState);
        npsView = view.findViewById(R.id.instabug_survey_nps_layout);

        // With accessibility on, appends the two scale-end descriptions to the question's existing
        // content description. This is skipped when there is no description to extend.
        if (AccessibilityUtils.isAccessibilityEnabled()) {
            if (questionText != null && questionText.getContentDescription() != null) {
                String contentDescription = questionText.getContentDescription() + " " +
                        getString(R.string.ibg_surveys_nps_less_likely_content_description) + ". " +
                        getString(R.string.ibg_surveys_nps_very_likely_content_description);
                if (questionText != null)
                    questionText.setContentDescription(contentDescription);
            }
        }
        if (npsView != null) {
            npsView.setOnSelectionListener(this);
        }
    }

    @Override
    public String getSurveyTag() {
        if (currentQuestion == null) return null;
        else return currentQuestion.getAnswer();
    }

    void showQuestion(SurveyQuestion question) {
        if (question == null) return;

        if (questionText != null && question.getTitle() != null) {
            questionText.setText(formatAnswerText(question.getTitle()));
        }

        // Expects the answer to hold a decimal integer, as onSelected writes it. A null or empty
        // answer leaves the view unscored.
        if (npsView != null && question.getAnswer() != null && question.getAnswer().length() > 0) {
            npsView.setScore(Integer.parseInt(question.getAnswer()));
        }
    }

    protected String formatAnswerText(final String answerText) {
        return answerText;
    }

    @Override
    public void onSelected(int index) {
        if (currentQuestion == null) return;

        // Example: selecting index 9 stores "9" on the question, which showQuestion later parses
        // back to 9.
        currentQuestion.setAnswer(String.valueOf(index));
        if (presenter != null) {
            presenter.onQuestionAnswered(currentQuestion);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the instance across configuration changes, so currentQuestion and the presenter
        // set in newInstance stay in place.
        setRetainInstance(true);
        if (getArguments() != null) {
            currentQuestion = (SurveyQuestion) getArguments().getSerializable("question");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showQuestion(currentQuestion);
    }
}
