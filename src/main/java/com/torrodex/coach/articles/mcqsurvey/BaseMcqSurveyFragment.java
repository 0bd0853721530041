/*
 * Shows one multiple-choice question as a grid of answers and passes the chosen answer to the
 * navigation presenter. onCreate reads the serialized question from the arguments and retains the
 * instance. onViewBound binds the question text and the grid. onViewCreated then calls
 * showQuestion, which sets the title, attaches a fresh McqAdapter and restores any saved answer.
 * Picking an answer stores it on currentQuestion and calls presenter20.onQuestionAnswered.
 * getSurveyTag returns the selected answer, or shows a toast and returns null when nothing is
 * selected.
 */
package com.torrodex.coach.articles.mcqsurvey;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.torrodex.coach.articles.parcel.SurveyQuestion;
import com.torrodex.coach.articles.survey2.PartialSurveyFragment;
import com.torrodex.coach.articles.survey2.SurveyNavigation;
import com.instabug.survey.R;

/**
 * Base class of Mcq Survey display, see {@link McqSurveyFragment} for a usable subclass.
 */
public abstract class BaseMcqSurveyFragment extends PartialSurveyFragment implements OnAnswerSelectedListener {

    protected GridView gridView;
    protected BaseMcqAdapter answerAdapter;

    /**
     * Creates a new instance of the McqSurveyFragment.
     *
     * @param shouldChangeContainerHeight whether the height of the container should change
     * @param question                    The mcq question to display
     * @param presenter                   The navigation notified when the question is answered
     * @return new instance with the arguments set in a {@link Bundle}
     */
    public static BaseMcqSurveyFragment newInstance(boolean shouldChangeContainerHeight, final SurveyQuestion question, SurveyNavigation presenter) {
        // The question and the height flag go into the arguments bundle under "question" and
        // "should_change_container_height", while the presenter is set directly on the new
        // McqSurveyFragment.
        final Bundle arguments = new Bundle();
        arguments.putSerializable("question", question);
        arguments.putBoolean("should_change_container_height", shouldChangeContainerHeight);

        final McqSurveyFragment fragment = new McqSurveyFragment();
        fragment.setArguments(arguments);
        fragment.setPresenter(presenter);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.instabug_dialog_mcq_survey;
    }

    @Override
    protected void onViewBound(final View root, final Bundle savedInstanceState) {
        super.onViewBound(root, savedInstanceState);
        questionText = (TextView) root.findViewById(R.id.instabug_text_view_question);
        gridView = (GridView) root.findViewById(R.id.instabug_survey_mcq_grid_view);

        limitQuestionLines();
    }

    @Override
    public String getSurveyTag() {
        // With no selection this returns null; the error toast is shown only when a context is
        // available.
        if (answerAdapter != null && answerAdapter.getSelectedAnswer() != null) {
            return answerAdapter.getSelectedAnswer();
        } else if (getContext() != null) {
            Toast.makeText(getContext(), getLocalizedString(R.string.instabug_str_error_survey_without_answer), Toast.LENGTH_SHORT).show();
        }

        return null;
    }

    @Override
    public void onAnswerSelected(final View view, final String answer) {
        // A click that arrives before the question has been read from the arguments is ignored.
        if (currentQuestion == null) {
            return;
        }
        currentQuestion.setAnswer(answer);
        if (presenter20 != null) {
            presenter20.onQuestionAnswered(currentQuestion);
        }
    }

    public void showQuestion(final SurveyQuestion question) {
        // An activity is needed to build the adapter, and questionText must already be bound by
        // onViewBound.
        if (question == null || this.getActivity() == null || questionText == null) {
            return;
        }

        //setting the actual question
        if (question.getTitle() != null) {
            questionText.setText(question.getTitle());
        }

        // A new adapter is built on each call, so the selection lives in the adapter and is
        // restored from the question's answer: first by exact match in its constructor, then by a
        // case-insensitive match through selectAnswer.
        answerAdapter = new McqAdapter(this.getActivity(), question, this);
        if (gridView != null) {
            gridView.setAdapter(answerAdapter);
        }
        answerAdapter.selectAnswer(question.getAnswer());
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Retaining the instance keeps the fragment object, including the presenter set in
        // newInstance, across configuration changes.
        setRetainInstance(true);

        if (this.getArguments() != null) {
            // Read here so that currentQuestion is set before onViewCreated passes it to
            // showQuestion.
            currentQuestion = (SurveyQuestion) getArguments().getSerializable("question");
        }
    }

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setFocusableInTouchMode(true);

        if (currentQuestion != null) {
            showQuestion(currentQuestion);
        }
    }
}
