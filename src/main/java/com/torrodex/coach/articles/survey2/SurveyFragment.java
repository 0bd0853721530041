/*
 * Hosts a survey inside a non-swipeable pager, building one page fragment per question and driving
 * navigation, the submit button state and completion from answer and click events. onAttach stores
 * the host's callback, onCreate reads the survey from the arguments and creates a SurveyPresenter,
 * onViewBound finds the views, and onViewCreated starts the presenter and restores the saved page.
 * showSurvey builds the pages and adapter and resets currentPosition to 0. Answer callbacks copy
 * each answer onto the matching question of the shared survey and toggle the button. Submit, close
 * and swipe handlers move through pages or report the survey through the callback. NPS surveys get
 * a trailing rate-us page and their own button rules.
 */
package com.torrodex.coach.articles.survey2;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torrodex.coach.articles.instabug.RtlUtils;
import com.torrodex.coach.articles.base.BaseFragment;
import com.torrodex.coach.articles.parcel.Survey;
import com.torrodex.coach.articles.parcel.SurveyQuestion;
import com.torrodex.coach.articles.instabug.DimensionUtils;
import com.torrodex.coach.articles.instabug.AccessibilityUtils;
import com.torrodex.coach.articles.instabug.ButtonTinter;
import com.torrodex.coach.articles.survey.SurveyFacade;
import com.torrodex.coach.articles.viewer.ViewCallback;
import com.torrodex.coach.articles.pager.ArticlePagerAdapter;
import com.torrodex.coach.articles.mcqsurvey.BaseMcqSurveyFragment;
import com.torrodex.coach.articles.textquestion.TextQuestionFragment;
import com.torrodex.coach.articles.nps.BaseNpsSurveyFragment;
import com.torrodex.coach.articles.npsquestion.NpsQuestionFragment;
import com.torrodex.coach.articles.ratingstars.RatingStarsFragment;
import com.torrodex.coach.articles.sy0.AbstractRateUsFragment;
import com.torrodex.coach.articles.sy0.ThanksFragment;
import com.torrodex.coach.articles.settings.FeatureFlags;
import com.torrodex.coach.articles.common.FeatureState;
import com.torrodex.coach.articles.common.AppContextHolder;
import com.torrodex.coach.articles.common.ColorTheme;
import com.torrodex.coach.articles.surveyutil.KeyboardUtils;
import com.torrodex.coach.articles.surveyutil.SurveyDismisser;
import androidx.core.content.ContextCompat;
import com.torrodex.coach.articles.instabug5.SdkFacade;
import com.instabug.library.ui.custom.InstabugViewPager;
import com.instabug.survey.R;
import com.instabug.survey.ui.SurveyActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class SurveyFragment extends BaseFragment implements SurveyView, View.OnClickListener, SurveyNavigation {
    /**
     * Index of the visible page, or -1 before showSurvey runs; it is saved in onSaveInstanceState,
     * and restorePagerPosition ignores a saved -1.
     */
    protected int currentPosition = -1;
    protected Button submitButton;
    protected InstabugViewPager surveyPager;
    ArticlePagerAdapter pagerAdapter;
    private ViewCallback callback;
    /**
     * Time of the last accepted close click, from SystemClock.elapsedRealtime, used to drop repeat
     * clicks within one second.
     */
    private long lastClickTime;
    /**
     * Bundle key written in onSaveInstanceState and read back in restorePagerPosition.
     */
    private String currentQuestionPositionKey = "CURRENT_QUESTION_POSITION";
    boolean shouldShowKeyboard = false;
    /**
     * Page fragments from createPages, shared with the adapter and indexed by currentPosition in
     * scrollBack.
     */
    protected List fragments = new ArrayList<>();
    Survey survey;

    /**
     * Linear search of the survey's questions by id, giving 0 when nothing matches or the list is
     * empty. With ids 10, 20 and 30, id 20 gives 1, but id 99 gives 0, so a caller then writes to
     * the first question.
     */
    private int findQuestionIndex(long questionId){
        if(survey != null && survey.getQuestions() != null && survey.getQuestions().size() > 0){
            for (int i = 0; i < survey.getQuestions().size(); i++){
                if(((SurveyQuestion) survey.getQuestions().get(i)).getId() == questionId){
                    return i;
                }
            }
        }
        return 0;
    }

    abstract void updateProgress(int position, int total);

    /**
     * The keys must match the ones onCreate reads back: "survey" and "should_show_keyboard".
     */
    protected static Bundle createArguments(Survey survey, boolean shouldShowKeyboard) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("survey", survey);
        arguments.putBoolean("should_show_keyboard", shouldShowKeyboard);
        return arguments;
    }

    protected abstract void setProgressVisibility(int visibility);

    /**
     * A saved position wins over the pager's current item. Bundle.getInt returns 0 when the key is
     * absent. A saved -1 means no page was shown yet, so nothing is restored. Otherwise the
     * presenter's isPageValid decides the button state for that page.
     */
    private void restorePagerPosition(Bundle savedInstanceState) {
        if (survey == null || presenter == null || surveyPager == null) {
            return;
        }
        int coercedPosition = savedInstanceState != null ? savedInstanceState.getInt(currentQuestionPositionKey) : surveyPager.getCurrentItem();
        if (coercedPosition == -1) {
            return;
        }
        currentPosition = coercedPosition;
        setSubmitEnabled(((SurveyPresenter) presenter).isPageValid(survey, currentPosition));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.instabug_dialog_survey;
    }

    protected boolean shouldInitPresenter() {
        return true;
    }

    @Override
    protected void onViewBound(View view, Bundle savedInstanceState) {
        // The view receives key events only because onViewCreated makes it focusable in touch
        // mode.
        view.setOnKeyListener(new BackKeyListener(this));
        submitButton = (Button) view.findViewById(R.id.instabug_btn_submit);
        surveyPager = (InstabugViewPager) findView(R.id.instabug_survey_pager);
        if (submitButton != null) {
            submitButton.setOnClickListener(this);
        }

        if (surveyPager == null) {
            return;
        }
        if (survey == null) {
            return;
        }
        if (survey.getQuestions() == null) {
            return;
        }

        // With swiping off, the page changes only through the calls this class makes. showSurvey
        // later sets the offscreen limit to 0.
        surveyPager.setSwipeable(false);
        surveyPager.setOffscreenPageLimit(survey.getQuestions().size());
        if (getActivity() == null) {
            return;
        }
        // In RTL the pager is rotated 180 degrees, which is why the swipe handlers swap their NPS
        // behaviour on isRtl.
        if (RtlUtils.isRtl(getActivity())) {
            surveyPager.setRotation(180);
        }
    }

    /**
     * Posts a DelayedPageRunnable for page i after 100 ms. It does nothing when the pager is not
     * bound.
     */
    final void setPageDelayed(final int i) {
        if (surveyPager == null) {
            return;
        }
        surveyPager.postDelayed(new DelayedPageRunnable(this, i), 100);
    }

    private void goToPage(int i) {
        scrollToPage(i);
    }

    @Override
    public void showSurvey(Survey newSurvey) {
        if (submitButton == null || surveyPager == null) {
            return;
        }

        this.fragments = createPages(newSurvey);

        pagerAdapter = new ArticlePagerAdapter(getChildFragmentManager(), fragments);
        surveyPager.c(new PageSelectedListener(this));
        surveyPager.setOffscreenPageLimit(0);
        surveyPager.setAdapter(pagerAdapter);
        currentPosition = 0;


        // Multi-page surveys other than type 2 get a button label, progress and a
        // SurveyPageListener. Otherwise the progress view is removed.
        if (pagerAdapter.e() > 1 && newSurvey.getType() != 2) {
            // Set submit button text.
            submitButton.setText(isOnSecondToLastPage() ? R.string.instabug_str_action_submit : R.string.instabug_str_survey_next);
            updateProgress(0, newSurvey.getQuestions().size());
            surveyPager.c(new SurveyPageListener(this, newSurvey));
        } else {
            setProgressVisibility(View.GONE);
        }

        // For surveys other than type 2, the button starts disabled until the first question has a
        // non-empty answer. Type 2 surveys always start with it enabled.
        if (newSurvey.getType() != 2 && (((SurveyQuestion) newSurvey.getQuestions().get(0)).getAnswer() == null
                || ((SurveyQuestion) newSurvey.getQuestions().get(0)).getAnswer().isEmpty())) {
            setSubmitEnabled(false);
        } else {
            setSubmitEnabled(true);
        }
    }

    /**
     * Only INVISIBLE views are brought back. Views set to GONE, such as a button hidden by
     * updateSubmitState, stay hidden.
     */
    private void showHiddenViews() {
        if (submitButton != null && submitButton.getVisibility() == View.INVISIBLE) {
            submitButton.setVisibility(View.VISIBLE);
        }
        if (surveyPager != null && surveyPager.getVisibility() == View.INVISIBLE) {
            surveyPager.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses currentPosition, not the pager item, and is false for every non-NPS survey. Example:
     * NPS pages of one question plus rate-us give a count of 2, so position 0 is second-to-last.
     */
    private boolean isOnSecondToLastPage() {
        if (survey == null) {
            return false;
        }
        if (pagerAdapter == null) {
            return false;
        }
        if (!survey.isNpsSurvey()) {
            return false;
        }

        final int count = pagerAdapter.e();
        return currentPosition == count - 2;
    }

    /**
     * On the last page, a pending rate-us is recorded and dismissed before the survey is reported,
     * but a missing app context returns before the callback runs. On any other page it hands index
     * i, which onSubmit passes as the current page, to goToPage.
     */
    private void submitOnLastPage(final int i) {
        if (survey == null || callback == null) {
            return;
        }

        if (isLastPage()) {
            if (survey.shouldShowRateUs()) {
                survey.recordRateUs();
                if (AppContextHolder.getContext() == null) {
                    return;
                }
                SurveyDismisser.dismiss(AppContextHolder.getContext());
            }
            callback.onSurveySubmitted(survey);
        } else {
            goToPage(i);
        }
    }

    /**
     * The DeferredPagerRunnable is posted at 300 ms, so it runs after the 100 ms page runnable
     * from setPageDelayed.
     */
    private void scrollToPage(int i) {
        setPageDelayed(i);
        if (surveyPager != null) {
            surveyPager.postDelayed(new DeferredPagerRunnable(this), 300);
        }
    }

    /**
     * Returns true when it did nothing: no survey, no callback, or a non-NPS survey. For an NPS
     * survey it hides progress and the keyboard, reports the survey and returns false.
     */
    private boolean tryFinishSurvey() {
        if (survey == null) {
            return true;
        }

        if (callback == null) {
            return true;
        }

        if (!survey.isNpsSurvey()) {
            return true;
        }

        setProgressVisibility(View.INVISIBLE);
        dismissKeyboard();
        callback.onSurveySubmitted(survey);
        return false;
    }

    /**
     * The first page closes the survey. NPS surveys that skip backwards drop two pages when the
     * adapter has more than two, otherwise one. Example: 3 pages, item 2, goes to item 0. Every
     * other case calls the pager's R(true).
     */
    private void goBack() {
        if (survey == null || surveyPager == null || callback == null) {
            return;
        }

        if (isFirstPage()) {
            callback.onSurveyClosed(survey);
        } else if (survey.isNpsSurvey() && survey.shouldSkipBackwards()) {
            if (surveyPager.getAdapter() != null) {
                surveyPager.setCurrentItem(surveyPager.getAdapter().e() > 2 ? surveyPager.getCurrentItem() - 2 : surveyPager.getCurrentItem() - 1);
            }
        } else {
            surveyPager.R(true);
        }
    }

    /**
     * Reached on the last NPS page. Without a wanted and enabled rate-us, the button is hidden and
     * the survey is reported at once. Otherwise the button shows the survey's rate-us text or the
     * default string.
     */
    private void updateSubmitState() {
        if (survey == null) {
            return;
        }
        if (submitButton == null) {
            return;
        }
        if (callback == null) {
            return;
        }

        dismissKeyboard();

        if (submitButton == null) {
            return;
        }
        // A second null check of the same button follows dismissKeyboard, which subclasses
        // implement.
        if (!survey.shouldShowRateUs() || !SurveyFacade.isRateUsEnabled()) {
            submitButton.setVisibility(View.GONE);
            if (callback != null) {
                callback.onSurveySubmitted(survey);
            }
        } else if (survey.getRateUsText() != null) {
            submitButton.setText(survey.getRateUsText());
        } else {
            submitButton.setText(R.string.surveys_nps_btn_rate_us);
        }
    }

    /**
     * Updates progress and the button for page i. For non-NPS surveys, i also indexes the question
     * list, and the button is enabled only for a non-blank answer: "  " trims to empty and
     * disables it. The NPS branches read the pager item through isFirstPage and isLastPage rather
     * than i.
     */
    public void updateForPage(int i, Survey newSurvey) {
        if (submitButton == null) {
            return;
        }

        updateProgress(i, newSurvey.getQuestions().size());
        if (!newSurvey.isNpsSurvey()) {
            submitButton.setText(isFirstPage() || !isLastPage() ? R.string.instabug_str_survey_next : R.string.instabug_str_action_submit);
            String answer = ((SurveyQuestion) newSurvey.getQuestions().get(i)).getAnswer();
            setSubmitEnabled(answer != null && !answer.trim().isEmpty());
        } else if (newSurvey.isNpsSurvey()) {
            if (isLastPage()) {
                updateSubmitState();
            } else if (isFirstPage()) {
                submitButton.setText(R.string.instabug_str_survey_next);
            } else {
                submitButton.setVisibility(View.VISIBLE);
                submitButton.setText(R.string.instabug_str_action_submit);
                setSubmitEnabled(true);
            }
        }
    }

    /**
     * Hides the keyboard both through KeyboardUtils on the activity and through the subclass hook
     * before reporting. Without an activity, survey or callback it returns silently.
     */
    private void completeSurvey() {
        FragmentActivity activity = getActivity();
        if (activity == null || survey == null) {
            return;
        }
        if (callback == null) {
            return;
        }

        KeyboardUtils.hide(activity);
        setProgressVisibility(View.INVISIBLE);
        dismissKeyboard();
        callback.onSurveySubmitted(survey);
    }

    /**
     * Acts only when the first question has an answer. At position 0 it calls the pager's M with
     * the next index and relabels the button. Otherwise, while the pager item is below 1, it calls
     * M(1, true) and then the subclass's showNextPage.
     */
    private void advanceFirstPage() {

        if (survey == null) return;
        if (submitButton == null) return;
        if (surveyPager == null) return;

        if (currentPosition == 0 && ((SurveyQuestion) survey.getQuestions().get(0)).getAnswer() != null) {
            surveyPager.M(surveyPager.getCurrentItem() + 1, true);
            submitButton.setText(R.string.instabug_str_action_submit);
        } else if (surveyPager.getCurrentItem() < 1 && ((SurveyQuestion) survey.getQuestions().get(0)).getAnswer() != null) {
            surveyPager.M(1, true);
            showNextPage();
        }

    }

    /***
     * Enables or disables the submit button and updates its colors.
     *
     * @param enabled boolean value to indicate either the button enabled or not
     */
    public void setSubmitEnabled(boolean enabled) {
        if (submitButton == null) {
            return;
        }
        submitButton.setEnabled(enabled);
        // Colors need an activity, but the enabled flag above is already applied even when the
        // activity is gone.
        if (getActivity() == null) {
            return;
        }

        if (enabled) {
            final int enabledColor;
            final int textColor;
            // Redesigned type 2 surveys use black or white depending on the theme. All others use
            // the subclass's primary color with white text.
            if (SurveyFacade.isRedesignEnabled() && survey != null && survey.getType() == 2) {
                if (FeatureFlags.getTheme() == ColorTheme.InstabugColorThemeLight) {
                    enabledColor = 0xFF000000;
                    textColor = ContextCompat.getColor(getActivity(), android.R.color.white);
                } else {
                    enabledColor = 0xFFFFFFFF;
                    textColor = ContextCompat.getColor(getActivity(), android.R.color.black);
                }
            } else {
                enabledColor = getPrimaryColor();
                textColor = ContextCompat.getColor(getActivity(), android.R.color.white);
            }
            ButtonTinter.tint(submitButton, enabledColor);
            submitButton.setTextColor(textColor);
        } else {
            final int disabledColor;
            final int textColor;
            // The light theme is checked first, so a redesigned type 2 survey in the light theme
            // still gets the light disabled color and keeps its current text color.
            if (FeatureFlags.getTheme() == ColorTheme.InstabugColorThemeLight) {
                disabledColor = ContextCompat.getColor(getActivity(), R.color.survey_btn_disabled_color_light);
            } else if (SurveyFacade.isRedesignEnabled() && survey != null && survey.getType() == 2) {
                textColor = 0xFFFFFFFF;
                disabledColor = Color.parseColor("#d9d9d9");
                submitButton.setTextColor(textColor);
            } else {
                submitButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.survey_btn_txt_color_dark));
                disabledColor = ContextCompat.getColor(getActivity(), R.color.survey_btn_disabled_color_dark);
            }

            ButtonTinter.tint(submitButton, disabledColor);
        }
    }

    protected abstract int getPrimaryColor();

    /**
     * Page order follows question order. NPS surveys drop questions whose shouldShow is false,
     * unknown types are skipped, and NPS surveys get a rate-us page at the end. Example: an NPS
     * survey with 3 questions, one hidden, yields 2 question pages plus rate-us.
     */
    List createPages(Survey survey) {
        List fragments = new ArrayList<>();

        for (int i = 0; i < survey.getQuestions().size(); i++) {
            final SurveyQuestion question = (SurveyQuestion) survey.getQuestions().get(i);

            if (survey.isNpsSurvey() && !question.shouldShow()) continue;

            // The flag is true only for list index 0, so if question 0 is skipped, no page gets
            // it.
            final boolean shouldShowKeyboard = i == 0;

            final QuestionFragment surveyFragment;
            if (question.getType() == 1) {
                surveyFragment = BaseMcqSurveyFragment.newInstance(shouldShowKeyboard, question, this);
            } else if (question.getType() == 0) {
                // Rating questions also keep scrolling in type 2 surveys, not just on the first
                // question.
                final boolean shouldKeepScrolling = survey.getType() == 2 || shouldShowKeyboard;
                if (SurveyFacade.isRedesignEnabled()) {
                    surveyFragment = RatingStarsFragment.newInstance(shouldKeepScrolling, question, this);
                } else {
                    surveyFragment = NpsQuestionFragment.newInstance(shouldKeepScrolling, question, this);
                }
            } else if (question.getType() == 2) {
                surveyFragment = TextQuestionFragment.newInstance(shouldShowKeyboard, question, this);
            } else if (question.getType() == 3) {
                // Any type 3 question removes the progress view while pages are being built.
                setProgressVisibility(View.GONE);
                surveyFragment = BaseNpsSurveyFragment.newInstance(shouldShowKeyboard, question, this);
            } else {
                continue;
            }
            fragments.add(surveyFragment);
        }

        if (survey.isNpsSurvey()) {
            final AbstractRateUsFragment rateAppPage = AbstractRateUsFragment.newInstance(survey, this);
            fragments.add(rateAppPage);
        }

        return fragments;
    }

    /**
     * Empty hook for subclasses.
     */
    protected void onPageSelected(int position) {
    }

    protected boolean isFirstPage() {
        if (surveyPager == null) {
            return false;
        }
        return surveyPager.getCurrentItem() == 0;
    }

    /**
     * Compares the pager item with the adapter's last index and is false while either is unbound.
     */
    protected boolean isLastPage() {
        return surveyPager != null
                && pagerAdapter != null
                && surveyPager.getCurrentItem() == pagerAdapter.e() - 1;
    }

    /**
     * Runs only with accessibility enabled. The adapter's page at the position must be a
     * BaseSurveyFragment, since its questionText receives focus.
     */
    protected void announcePage(int position) {
        if (AccessibilityUtils.isEnabled() && pagerAdapter != null) {
            final BaseSurveyFragment surveyFragment = pagerAdapter.u(position);
            surveyFragment.requestAccessibilityFocus(surveyFragment.questionText);
        }
    }

    @Override
    public void setupBranding() {
        // White-labeling that is not overridden by forced branding sets up only the footer, with
        // no colors or margin.
        if (FeatureFlags.getFeatureState("WHITE_LABELING") == FeatureState.ENABLED && !SdkFacade.getInstance().isBrandingForced()) {
            FeatureFlags.setupFooter(getView());
            return;
        }
        if (submitButton != null) {
            FeatureFlags.setupFooter(getView());
            FeatureFlags.setFooterColors(getView(), R.color.pbi_footer_color_dark, R.color.pbi_footer_color_light);
            // The cast assumes the submit button's parent is a LinearLayout. The 8 dp bottom
            // margin separates the button from the footer.
            final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) submitButton.getLayoutParams();
            params.bottomMargin = DimensionUtils.dpToPx(getResources(), 8);
            submitButton.requestLayout();
        }
    }

    @Override
    public void onAnswerChanged(SurveyQuestion question) {
        if (survey == null) {
            return;
        }
        if (survey.getQuestions() == null) {
            return;
        }
        String answer = question.getAnswer();
        boolean isAnswerEmpty = (answer == null || answer.trim().isEmpty());
        ((SurveyQuestion) survey.getQuestions().get(findQuestionIndex(question.getId()))).setAnswer(question.getAnswer());
        if (!survey.isNpsSurvey()) {
            // Only enable submit button if the text is not empty.
            setSubmitEnabled(!isAnswerEmpty);
        }
    }

    @Override
    public void onAnswerSelected(SurveyQuestion question) {
        if (survey == null) {
            return;
        }
        if (survey.getQuestions() == null) {
            return;
        }
        ((SurveyQuestion) survey.getQuestions().get(findQuestionIndex(question.getId()))).setAnswer(question.getAnswer());
        setSubmitEnabled(true);
    }

    @Override
    public void onAnswerSaved(SurveyQuestion question) {
        if (survey == null) {
            return;
        }
        if (survey.getQuestions() == null) {
            return;
        }

        ((SurveyQuestion) survey.getQuestions().get(findQuestionIndex(question.getId()))).setAnswer(question.getAnswer());
        setSubmitEnabled(true);
    }

    @Override
    public void onRatingChanged(SurveyQuestion question) {
        if (survey == null) {
            return;
        }

        // if rating wasn't given, do not update the value.
        if (question.getAnswer() != null && Integer.parseInt(question.getAnswer()) >= 1) {
            setSubmitEnabled(true);
            // Submit is already enabled here even if the question list is missing and nothing is
            // stored.
            if (survey.getQuestions() == null) {
                return;
            }
            ((SurveyQuestion) survey.getQuestions().get(findQuestionIndex(question.getId()))).setAnswer(question.getAnswer());
        } else {
            setSubmitEnabled(false);
        }
    }


    /**
     * Read in onResume to decide whether to re-post the current page.
     */
    abstract protected boolean shouldRestorePage();

    /**
     * Used by the completion, back-swipe and rate-us paths.
     */
    abstract protected void dismissKeyboard();

    /**
     * Called by advanceFirstPage after it moves to page 1.
     */
    abstract protected void showNextPage();

    /**
     * Empty hook for subclasses.
     */
    protected void onPrepare() {
    }

    /**
     * currentPosition must be a valid index into fragments here, so this is meant for after
     * showSurvey. A ThanksFragment page blocks going back.
     */
    public void scrollBack() {
        if (surveyPager == null) {
            return;
        }

        final Fragment currentFragment = (Fragment) fragments.get(currentPosition);
        if (currentFragment instanceof ThanksFragment) {
            return;
        }
        surveyPager.R(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof SurveyActivity) {
            try {
                callback = (ViewCallback) getActivity();
            } catch (Exception e) {
                throw new RuntimeException("Must implement SurveyActivityCallback ");
            }
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.instabug_btn_submit) {
            onSubmit(v);
        } else if (id == R.id.instabug_ic_survey_close) {
            if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
                return;
            }

            lastClickTime = SystemClock.elapsedRealtime();
            goBack();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        if (getArguments() != null) {
            survey = (Survey) getArguments().getSerializable("survey");
            shouldShowKeyboard = getArguments().getBoolean("should_show_keyboard");
        }
        // Without a survey no presenter exists, and onViewCreated and restorePagerPosition then
        // skip their presenter work.
        if (survey != null) {
            presenter = new SurveyPresenter(this, survey);
        }
    }

    @Override
    public void onDetach() {
        callback = null;
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (surveyPager == null) {
            return;
        }
        if (shouldRestorePage()) {
            setPageDelayed(surveyPager.getCurrentItem());
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(currentQuestionPositionKey, currentPosition);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        showHiddenViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setFocusableInTouchMode(true);
        final SurveyPresenter presenterView = (SurveyPresenter) presenter;
        if (presenterView != null) {
            if (shouldInitPresenter()) {
                presenterView.initialize();
            }
            presenterView.start();
        }
        restorePagerPosition(savedInstanceState);

    }

    /**
     * NPS in RTL goes from page 1 to page 0, while NPS in LTR tries to leave the first page. Other
     * surveys post a PagerRetreatRunnable after 200 ms.
     */
    public void onSwipeLeft() {
        if (getContext() == null) {
            return;
        }
        if (surveyPager == null) {
            return;
        }
        if (survey == null) {
            return;
        }

        if (survey.isNpsSurvey()) {
            boolean isRtl = RtlUtils.isRtl(getContext());
            if (isRtl) {
                if (currentPosition == 1) {
                    surveyPager.M(0, true);
                }
            } else {
                advanceFirstPage();
            }
        } else {
            surveyPager.postDelayed(new PagerRetreatRunnable(this, surveyPager), 200L);
        }
    }

    /**
     * Mirrors onSwipeLeft. NPS in RTL advances from the first page. NPS in LTR moves back one page
     * and dismisses the keyboard unless the pager is on item 2. Other surveys post a
     * PagerAdvanceRunnable after 300 ms.
     */
    public void onSwipeRight() {
        final InstabugViewPager pager = surveyPager;
        if (getContext() == null) {
            return;
        }
        if (survey == null) {
            return;
        }
        if (submitButton == null) {
            return;
        }
        if (pager == null) {
            return;
        }

        final boolean isRtl = RtlUtils.isRtl(getContext());
        if (survey.isNpsSurvey()) {
            if (isRtl) {
                advanceFirstPage();
            } else {
                if (pager.getCurrentItem() != 2) {
                    pager.M(pager.getCurrentItem() - 1, true);
                    dismissKeyboard();
                }
            }
        } else {
            pager.postDelayed(new PagerAdvanceRunnable(this, pager), 300L);
        }
    }

    /**
     * NPS surveys go straight to submitOnLastPage. Other surveys take the current page's
     * getSurveyTag value as the answer. A null answer with required answers stops when
     * tryFinishSurvey returns true. A non-null answer schedules the next page at 100 ms and a
     * PagerScrollRunnable at 300 ms.
     */
    private void onSubmit(View view) {
        if (survey == null)
            return;
        if (this.pagerAdapter == null) {
            return;
        }
        if (surveyPager == null) {
            return;
        }
        final int currentPage = surveyPager.getCurrentItem();
        // The tag follows the "android:switcher:<pager id>:<position>" form that
        // FragmentPagerAdapter gives its pages, which is how the current page fragment is found.
        final Fragment fragmentByTag = getChildFragmentManager().k0("android:switcher:" + R.id.instabug_survey_pager + ":" + currentPage);
        String questionAnswer = null;
        if (survey.isNpsSurvey()) {
            submitOnLastPage(currentPage);
        } else {
            if (fragmentByTag != null) {
                questionAnswer = ((BaseSurveyFragment) fragmentByTag).getSurveyTag();
            }
            if (questionAnswer == null) {
                if (tryFinishSurvey() && !survey.isAnswerOptional()) {
                    return;
                }
            } else {
                setPageDelayed(currentPage + 1);
                surveyPager.postDelayed(new PagerScrollRunnable(this, surveyPager), 300L);
            }

            if (survey == null) {
                return;
            }

            if (survey.getQuestions() == null) {
                return;
            }

            // The answer is stored only when answers are required and currentPage is a valid
            // question index, so a null answer can overwrite an earlier one.
            if (!survey.isAnswerOptional() && survey.getQuestions().size() > currentPage) {
                ((SurveyQuestion) survey.getQuestions().get(currentPage)).setAnswer(questionAnswer);
            }
        }

        // Completion needs an answer on or past the last page. Example: 3 pages, currentPage 2 and
        // answer "yes" completes the survey.
        if (questionAnswer != null && currentPage >= this.pagerAdapter.e() - 1) {
            completeSurvey();
        }
    }
}
