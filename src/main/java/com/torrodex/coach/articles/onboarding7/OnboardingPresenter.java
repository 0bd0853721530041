/*
 * Builds the onboarding pages for a release channel and hands them to the view. applyState clears
 * the pages. LIVE then gets one welcome page, a live label and a dismissal five seconds later,
 * while every other channel gets three beta pages. Page text is looked up through the view's
 * translate method, and the how-to icon and text depend on which enabled feedback trigger is
 * picked as primary. The view is read once from the base presenter's reference and checked for
 * null before each use, so with no view the fragments carry null text.
 */
package com.torrodex.coach.articles.onboarding7;

import static com.torrodex.coach.articles.config.ColorTheme.InstabugColorThemeLight;
import static com.torrodex.coach.articles.config.Localization.Key.BETA_WELCOME_MESSAGE_FINISH_STEP_CONTENT;
import static com.torrodex.coach.articles.config.Localization.Key.BETA_WELCOME_MESSAGE_FINISH_STEP_TITLE;
import static com.torrodex.coach.articles.config.Localization.Key.BETA_WELCOME_MESSAGE_HOW_TO_REPORT_STEP_CONTENT;
import static com.torrodex.coach.articles.config.Localization.Key.BETA_WELCOME_MESSAGE_HOW_TO_REPORT_STEP_TITLE;
import static com.torrodex.coach.articles.config.Localization.Key.BETA_WELCOME_MESSAGE_WELCOME_STEP_CONTENT;
import static com.torrodex.coach.articles.config.Localization.Key.BETA_WELCOME_MESSAGE_WELCOME_STEP_TITLE;
import static com.torrodex.coach.articles.config.Localization.Key.LIVE_WELCOME_MESSAGE_CONTENT;
import static com.torrodex.coach.articles.config.Localization.Key.LIVE_WELCOME_MESSAGE_TITLE;
import static com.torrodex.coach.articles.feedback2.FeedbackTrigger.FLOATING_BUTTON;
import static com.torrodex.coach.articles.feedback2.FeedbackTrigger.SCREENSHOT;
import static com.torrodex.coach.articles.feedback2.FeedbackTrigger.SHAKE;
import static com.torrodex.coach.articles.feedback2.FeedbackTrigger.TWO_FINGER_SWIPE_LEFT;
import static com.torrodex.coach.articles.onboarding7.ReleaseChannel.BETA;

import android.annotation.SuppressLint;
import android.os.Handler;

import com.torrodex.coach.articles.base.BasePresenter;
import com.torrodex.coach.articles.feedback2.CoreManager;
import com.torrodex.coach.articles.feedback2.FeedbackTrigger;
import com.torrodex.coach.articles.settings.FeatureFlags;
import com.torrodex.coach.articles.instabug.LocalizedText;
import com.instabug.library.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressLint({"SF_SWITCH_NO_DEFAULT", "SF_SWITCH_NO_DEFAULT"})
public class OnboardingPresenter extends BasePresenter {

    // Captured once at construction and shared with DismissRunnable. It may be null, which every
    // use here checks.
    final OnboardingView view;

    public OnboardingPresenter(OnboardingView onboardingView) {
        super(onboardingView);
        view = viewRef.get();
    }

    // The pager shows the pages in this order: welcome, how to report, then finish.
    private List buildBetaSteps() {
        List frags = new ArrayList();

        frags.add(buildWelcomeStep());
        frags.add( buildHowToReportStep());
        frags.add(buildFinishStep());

        return frags;
    }

    private OnboardingFragment buildHowToReportStep() {
        String title = null;
        String description = null;
        // The icon is computed even without a view, so the page still gets an image when its text
        // is null.
        int iconRes = iconForFeature(pickPrimaryFeature(getEnabledFeatures()));
        if (view != null) {
            title = LocalizedText.resolve(BETA_WELCOME_MESSAGE_HOW_TO_REPORT_STEP_TITLE, view.translate(R.string.ib_str_beta_welcome_how_to_report_step_title));
            // Each of the four triggers picks its own content string, but all four are resolved
            // under the same how-to-report content key.
            switch (pickPrimaryFeature(getEnabledFeatures())) {
                case FLOATING_BUTTON:
                    description = LocalizedText.resolve(BETA_WELCOME_MESSAGE_HOW_TO_REPORT_STEP_CONTENT, view.translate(R.string.ib_str_beta_welcome_how_to_report_step_content_floating));
                    break;
                case SCREENSHOT:
                    description = LocalizedText.resolve(BETA_WELCOME_MESSAGE_HOW_TO_REPORT_STEP_CONTENT, view.translate(R.string.ib_str_beta_welcome_how_to_report_step_content_screenshot));
                    break;
                case SHAKE:
                    description = LocalizedText.resolve(BETA_WELCOME_MESSAGE_HOW_TO_REPORT_STEP_CONTENT, view.translate(R.string.ib_str_beta_welcome_how_to_report_step_content_shake));
                    break;
                case TWO_FINGER_SWIPE_LEFT:
                    description = LocalizedText.resolve(BETA_WELCOME_MESSAGE_HOW_TO_REPORT_STEP_CONTENT, view.translate(R.string.ib_str_beta_welcome_how_to_report_step_content_swipe));
                    break;
            }
        }
        return OnboardingFragment.newStepFragment(iconRes, title, description);
    }

    private OnboardingFragment buildFinishStep() {
        String title = null;
        String description = null;

        if (view != null) {
            title = LocalizedText.resolve(BETA_WELCOME_MESSAGE_FINISH_STEP_TITLE, view.translate(R.string.ib_str_beta_welcome_finishing_step_title));
            description = LocalizedText.resolve(BETA_WELCOME_MESSAGE_FINISH_STEP_CONTENT, view.translate(R.string.ib_str_beta_welcome_finishing_step_content));
        }
      // The light colour theme uses the plain drawable, and any other theme uses the dark variant.
      return    OnboardingFragment.newStepFragment(FeatureFlags.getColorTheme() ==  InstabugColorThemeLight
                ? R.drawable.ibg_core_ic_onboarding_stay_updated :
                 R.drawable.ibg_core_ic_onboarding_stay_updated_dark
                , title, description);
    }

    private List buildLiveSteps() {
        List fragments = new ArrayList();
        fragments.add(buildLiveWelcomeStep());
        return fragments;
    }

    // Reuses the beta how-to-report strings under the live content key and turns on the live
    // padding for this single page.
    private OnboardingFragment buildLiveWelcomeStep() {
        String title = null;
        String description = null;
        int iconRes = iconForFeature(pickPrimaryFeature(getEnabledFeatures()));
        if (view != null) {
            title = LocalizedText.resolve(LIVE_WELCOME_MESSAGE_TITLE, view.translate(R.string.ib_str_live_welcome_message_title));
            switch (pickPrimaryFeature(getEnabledFeatures())) {
                case FLOATING_BUTTON:
                    description = LocalizedText.resolve(LIVE_WELCOME_MESSAGE_CONTENT, view.translate(R.string.ib_str_beta_welcome_how_to_report_step_content_floating));
                    break;
                case SCREENSHOT:
                    description = LocalizedText.resolve(LIVE_WELCOME_MESSAGE_CONTENT, view.translate(R.string.ib_str_beta_welcome_how_to_report_step_content_screenshot));
                    break;
                case SHAKE:
                    description = LocalizedText.resolve(LIVE_WELCOME_MESSAGE_CONTENT, view.translate(R.string.ib_str_beta_welcome_how_to_report_step_content_shake));
                    break;
                case TWO_FINGER_SWIPE_LEFT:
                    description = LocalizedText.resolve(LIVE_WELCOME_MESSAGE_CONTENT, view.translate(R.string.ib_str_beta_welcome_how_to_report_step_content_swipe));
                    break;
            }
        }
        return OnboardingFragment.newLiveStepFragment(iconRes, title, description, true);
    }

    private OnboardingFragment buildWelcomeStep() {
        String title = null;
        String description = null;

        if (view != null) {
            title = LocalizedText.resolve(BETA_WELCOME_MESSAGE_WELCOME_STEP_TITLE, view.translate(R.string.ib_str_beta_welcome_step_title));
            description = LocalizedText.resolve(BETA_WELCOME_MESSAGE_WELCOME_STEP_CONTENT, view.translate(R.string.ib_str_beta_welcome_step_content));
        }


        return OnboardingFragment.newStepFragment(FeatureFlags.getColorTheme() ==  InstabugColorThemeLight ?
                R.drawable.ibg_core_ic_onboarding_welcome :
                R.drawable.ibg_core_ic_onboarding_welcome_dark
                , title, description);
    }

    private void showLiveBadge(){
        if(view!=null) {
            view.showLiveLabel();

        }
    }

    private void resetPages() {
        if(view!=null){
            view.clearPages();

        }
    }

     // Any trigger not listed, SHAKE included, falls to the shake icon. For example,
     // TWO_FINGER_SWIPE_LEFT under the light theme gives ibg_core_ic_onboarding_swipe.
     private int iconForFeature(FeedbackTrigger feedbackTrigger) {
        switch (feedbackTrigger) {
            case FLOATING_BUTTON:
      return      FeatureFlags.getColorTheme() ==  InstabugColorThemeLight ? R.drawable.ibg_core_ic_onboarding_floating_btn : R.drawable.ibg_core_ic_onboarding_floating_btn_dark;
            case TWO_FINGER_SWIPE_LEFT:
              return  FeatureFlags.getColorTheme() ==  InstabugColorThemeLight ? R.drawable.ibg_core_ic_onboarding_swipe : R.drawable.ibg_core_ic_onboarding_swipe_dark;
            case SCREENSHOT:
              return  FeatureFlags.getColorTheme() ==  InstabugColorThemeLight ? R.drawable.ibg_core_ic_onboarding_screenshot : R.drawable.ibg_core_ic_onboarding_screenshot_dark;
            default:
              return  FeatureFlags.getColorTheme() ==  InstabugColorThemeLight ? R.drawable.ibg_core_ic_onboarding_shake : R.drawable.ibg_core_ic_onboarding_shake_dark;
        }
    }

    // A single trigger is used as is; otherwise shake, screenshot and swipe win over the floating button, in that order.
    FeedbackTrigger pickPrimaryFeature(List<FeedbackTrigger> feedbackTriggers
    ) {
        // For example, [FLOATING_BUTTON, SCREENSHOT] gives SCREENSHOT. An empty list matches no
        // check and gives FLOATING_BUTTON.
        if (feedbackTriggers.size() == 1)
            return feedbackTriggers.get(0);

        if (feedbackTriggers.contains(SHAKE)) return SHAKE;
        if (feedbackTriggers.contains(SCREENSHOT)) return SCREENSHOT;
        if (feedbackTriggers.contains(TWO_FINGER_SWIPE_LEFT)) return TWO_FINGER_SWIPE_LEFT;

        return FLOATING_BUTTON;
    }

    public void applyState(ReleaseChannel releaseChannel) {
        // Existing pages are cleared first, then the view is filled for the chosen channel.
        resetPages();
        // A null channel is treated as BETA.
        if                                        (releaseChannel == null) {
                    releaseChannel = BETA;
        }

        // Every channel other than LIVE, DISABLED included, gets the beta pages.
        switch (releaseChannel) {
            case LIVE:
                showLivePages();
                showLiveBadge();
                break;
            case BETA:
            default:
                showBetaPages();
                break;
        }
    }

    @SuppressLint("NULL_DEREFERENCE")
    List<FeedbackTrigger> getEnabledFeatures() {
        // A null trigger array becomes an empty list, which pickPrimaryFeature maps to
        // FLOATING_BUTTON. Arrays.asList gives a fixed-size list backed by the array.
        if (CoreManager.getInstance().getFeedbackTriggers() != null)
            return Arrays.asList(CoreManager.getInstance().getFeedbackTriggers());
        else
            return new ArrayList();
    }

    public void showBetaPages() {
       // The steps are built even without a view, but they are only shown if one exists.
       List fragments = buildBetaSteps();
       if(view!=null) {
           view.showPages(fragments);
        }
    }


    public void showLivePages() {
        List fragments = buildLiveSteps();
        if(view!=null) {
           view.showPages(fragments);

            // new Handler() binds to the calling thread's Looper, so this must run on a thread
            // that has one, such as the main thread, or it throws.
            Handler handler = new Handler();
            // After 5000 ms, which is five seconds, DismissRunnable dismisses the view through
            // this presenter's view field. The dismissal is only scheduled when a view exists.
            handler.postDelayed(new DismissRunnable(this), 5000);
        }
    }
}
