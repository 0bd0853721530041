/*
 * Shared base for survey screens. In onCreate it reads the current survey from a hosting
 * SurveyActivity, then binds the shadow, question text and dialog container views and adjusts them
 * for accessibility and right-to-left locales. showSurvey picks display levels on the host from
 * the survey's type and question types, then swaps in a new SurveyQuestionFragment; onNextQuestion
 * and subclass click handling both go through it. onSurveyAction reports the survey to a
 * ViewCallback host. onDestroy calls SurveyGestureHelper.release(), the counterpart of the
 * resume() call in PartialSurveyFragment.onResume. Subclasses supply a tag and say whether they
 * use the partial layout.
 */
package com.torrodex.coach.articles.survey2;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrodex.coach.articles.base.BaseFragment;
import com.torrodex.coach.articles.gesture.SurveyGestureHelper;
import com.torrodex.coach.articles.gesture.SurveyViewListener;
import com.torrodex.coach.articles.instabug.AccessibilityUtils;
import com.torrodex.coach.articles.instabug.RtlUtils;
import com.torrodex.coach.articles.instabug.ScreenUtils2;
import com.torrodex.coach.articles.parcel.Survey;
import com.torrodex.coach.articles.parcel.SurveyQuestion;
import com.torrodex.coach.articles.sy0.AbstractRateUsFragment;
import com.torrodex.coach.articles.sy0.ThanksFragment;
import com.torrodex.coach.articles.viewer.Level;
import com.torrodex.coach.articles.viewer.ViewCallback;
import com.instabug.survey.R;
import com.instabug.survey.ui.SurveyActivity;

public abstract class BaseSurveyFragment extends BaseFragment implements View.OnClickListener,SurveyViewListener {
    /**
     * Survey being shown; onCreate sets it from a SurveyActivity host, and it stays null
     * otherwise, which makes onNextQuestion and onSurveyAction return at once.
     */
    public Survey survey;
    /**
     * Question whose position updateQuestionAccessibility announces; while it is null no content
     * description is set.
     */
    protected SurveyQuestion currentQuestion;
    protected TextView questionText;
    protected RelativeLayout dialogContainer;
    protected View shadowView;
    public abstract String getSurveyTag();

    /**
     * When true, onViewBound never rotates the view for right-to-left locales, and
     * PartialSurveyFragment passes the value on to gesture handling.
     */
    public abstract boolean usesPartialLayout();


    @Override
    protected void onViewBound(View view, Bundle savedInstanceState) {
        // Without an activity or context nothing is bound, so questionText, dialogContainer and
        // shadowView stay null and the later methods that check them do nothing.
        if (getActivity() == null) {
            return;
        }

        if (getActivity() instanceof SurveyActivity) {
            ((SurveyActivity) getActivity()).R7(false);
        }
        if (getContext() == null) {
            return;
        }

        shadowView = findView(R.id.survey_shadow);
        questionText = view.findViewById(R.id.instabug_text_view_question);
        dialogContainer = (RelativeLayout) findView(R.id.instabug_survey_dialog_container);


        // With accessibility on, the container itself is marked not important for accessibility;
        // setScreenReaderFocusable exists only from API 28 (P), hence the version check.
        if (AccessibilityUtils.isAccessibilityEnabled()) {
            if (dialogContainer != null) {
                final int apiLevel = Build.VERSION.SDK_INT;
                dialogContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                if (apiLevel >= Build.VERSION_CODES.P) {
                    dialogContainer.setScreenReaderFocusable(false);
                }
            }
        }

        // Full layouts are turned 180 degrees under a right-to-left locale, while layouts for
        // which usesPartialLayout returns true keep their orientation.
        if (getContext() != null && !usesPartialLayout() && RtlUtils.isRtl(getContext())) {
            view.setRotation(180);
        }

        // Rate-us fragments skip the numbered question description.
        if (!(this instanceof AbstractRateUsFragment)) {
            updateQuestionAccessibility(questionText);
        }
    }

    protected void updateQuestionAccessibility(TextView questionTextView) {
        if (!AccessibilityUtils.isAccessibilityEnabled()) {
            return;
        }

        // The description is set only when there are two or more questions and both the current
        // question and the view exist, so a single-question survey gets none.
        if (survey != null)
            if (survey.getQuestions().size() > 1)
                if (currentQuestion != null)
                    if (questionTextView != null) {

                        int questionsCount = survey.getQuestions().size();
                        // Position is one-based: with three questions and the current one second,
                        // index is 2 and the string is formatted with 2, 3 and the title. A
                        // question missing from the list gives indexOf -1 and so index 0.
                        int index = survey.getQuestions().indexOf(currentQuestion) + 1;
                        String questionOrder = getString(R.string.ibg_surveys_question_order_content_description, index, questionsCount, currentQuestion.getTitle());
                        questionTextView.setContentDescription(questionOrder);
                    }
    }

    /**
     * The parameter shadows the survey field, so the caller picks the survey to show; nothing
     * happens unless the host is a SurveyActivity.
     */
    public void showSurvey(Survey survey, boolean isAppStore) {
        if (getActivity() == null) {
            return;
        }

        if (getActivity() instanceof SurveyActivity) {
            if (survey != null) {
                if (survey.getQuestions() != null && survey.getQuestions().size() > 0) {
                    // Survey type 2 or a first question of type 3 gives PRIMARY. A first question
                    // of type 2 gives PRIMARY, plus SECONDARY if any question is not type 2 (for
                    // example types 2, 2, 0). Any other first type gives SECONDARY alone. A null
                    // or empty question list skips this step.
                    if (survey.getType() == 2 || survey.getQuestions().get(0).getType() == 3) {

                        ((SurveyActivity) getActivity()).I7(Level.PRIMARY, true);
                    } else if (survey.getQuestions().get(0).getType() == 2) {
                        ((SurveyActivity) getActivity()).I7(Level.PRIMARY, true);

                        for (SurveyQuestion question : survey.getQuestions()) {
                            if (question.getType() != 2) {
                                ((SurveyActivity) getActivity()).I7(Level.SECONDARY, true);
                                // One question that is not type 2 is enough, so the loop stops at
                                // the first.
                                break;
                            }
                        }
                    } else {
                        ((SurveyActivity) getActivity()).I7(Level.SECONDARY, true);
                    }

                }
            }

            if (getActivity() != null) {
                // The replacement is committed only while the host lifecycle's b() equals RESUMED;
                // otherwise nothing is placed. It runs even when survey is null or has no
                // questions, putting SurveyQuestionFragment.newInstance(survey, isAppStore) into
                // instabug_fragment_container.
                if (getActivity().getLifecycle().b() == androidx.lifecycle.e.b.RESUMED) {
                    getActivity().getSupportFragmentManager().q().u(0, 0).s(R.id.instabug_fragment_container, SurveyQuestionFragment.newInstance(survey, isAppStore)).j();
                }
            }
        }
    }

    public void setPresenter(SurveyNavigation presenter) {
        this.presenter20 = presenter;
    }

    /**
     * Navigation presenter given through setPresenter; null until that call.
     */
    protected SurveyNavigation presenter20;

    @Override
    public void onDestroy() {
        // The gesture helper is released before super.onDestroy tears the fragment down.
        SurveyGestureHelper.release();
        super.onDestroy();
    }

    /**
     * Moves accessibility focus to the view, then announces it as selected; a null view is
     * ignored.
     */
    public void focusView(View view) {
        if (view != null) {
            view.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, new Bundle());
            view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
        }

    }

    /**
     * Shows the current survey again through showSurvey, which places a new SurveyQuestionFragment
     * when the host is resumed; isAppStore is always false on this path.
     */
    @Override
    public void onNextQuestion() {
        if (survey == null) {
            return;
        }

        showSurvey(survey, false);
    }

    /**
     * A survey with a thanks action, shown from a ThanksFragment, goes to the host's onItemAdded;
     * every other case goes to onItemRemoved. A host that is not a ViewCallback gets neither call.
     */
    @Override
    public void onSurveyAction() {
        if (survey == null) {
            return;
        }

        if (survey.hasThanksAction() && this instanceof ThanksFragment) {
            if (getActivity() instanceof ViewCallback) {
                ((ViewCallback) getActivity()).onItemAdded(survey);
            }
        } else {
            if (getActivity() instanceof ViewCallback) {
                ((ViewCallback) getActivity()).onItemRemoved(survey);
            }
        }
    }


    /**
     * Caps the question at three lines in landscape; does nothing in portrait or before
     * onViewBound has set questionText.
     */
    protected void limitQuestionLines() {
        if (getActivity() == null) {
            return;
        }

        if (questionText != null && ScreenUtils2.isLandscape(getActivity())) {
            questionText.setMaxLines(3);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getActivity() == null) {
            return;
        }

        if (getActivity() instanceof SurveyActivity) {
            // The survey is read before super.onCreate, so it is already set for the lifecycle
            // callbacks that follow, such as onResume in PartialSurveyFragment.
            survey = ((SurveyActivity) getActivity()).S7();
        }
        super.onCreate(savedInstanceState);
    }
}
