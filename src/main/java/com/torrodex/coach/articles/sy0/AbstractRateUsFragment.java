/*
 * Survey screen for the rate-us state. onCreate restores the current question from the arguments
 * Bundle. onViewBound finds the title, question text and thanks image, tints them with the theme
 * colour and queues the entry animations. updateTexts then fills the texts from the survey or the
 * question. The animations wait for the title's first global layout, so they start once the views
 * are measured. The image plays first, and the title and question follow 300 and 400 ms later.
 * Subclasses can override the tint and colour hooks.
 */
package com.torrodex.coach.articles.sy0;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torrodex.coach.articles.instabug.AccessibilityUtils;
import com.torrodex.coach.articles.instabug.DrawableUtils;
import com.torrodex.coach.articles.parcel.Survey;
import com.torrodex.coach.articles.parcel.SurveyQuestion;
import com.torrodex.coach.articles.hs0.FeatureFlags;
import androidx.core.content.ContextCompat;
import com.torrodex.coach.articles.survey2.PartialSurveyFragment;
import com.torrodex.coach.articles.survey2.SurveyNavigation;
import com.instabug.survey.R;

import java.io.Serializable;

/**
 * This is the fragment used in the rate us state
 */
public abstract class AbstractRateUsFragment extends PartialSurveyFragment {

    private TextView titleView;
    private ImageView thanksImage;

    /**
     * Only the first survey question is stored, under the "question" key that onCreate reads back.
     * The question must be Serializable for the cast, and an empty question list throws
     * IndexOutOfBoundsException.
     */
    public static ThanksFragment newInstance(Survey appStoreSurvey, SurveyNavigation navigation) {
        ThanksFragment f = new ThanksFragment();
        Bundle args = new Bundle();
        args.putSerializable("question", (Serializable) appStoreSurvey.getQuestions().get(0));
        f.setArguments(args);
        f.setPresenter(navigation);
        return f;
    }

    /**
     * Any of these views may be missing from the layout, so each start is null-guarded.
     */
    private void startAnimations(Animation thanksAnimation, Animation titleAnimation, Animation questionAnimation) {
        if (thanksImage != null) {
            thanksImage.startAnimation(thanksAnimation);
        }
        if (titleView != null) {
            titleView.startAnimation(titleAnimation);
        }
        if (questionText != null) {
            questionText.startAnimation(questionAnimation);
        }
    }

    /**
     * Returns without animating while detached. The fly-in resource is loaded twice so the title
     * and the question get separate Animation objects, each with its own start offset of 300 or
     * 400 ms.
     */
    private void setupAnimations() {
        if (getContext() == null) return;
        final Animation thanksAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.ib_srv_anim_fade_in_scale);
        final Animation titleAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.ib_srv_anim_fly_in);
        final Animation questionAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.ib_srv_anim_fly_in);
        titleAnimation.setStartOffset(300);
        questionAnimation.setStartOffset(400);
        // With no title view, no listener is registered and nothing animates.
        if (titleView != null) {
            titleView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first, so the animations start on the first
                    // layout pass only and not on every later relayout.
                    titleView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    startAnimations(thanksAnimation, titleAnimation, questionAnimation);
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.survey_rate_us_fragment;
    }

    @Override
    protected void onViewBound(View view, Bundle savedInstanceState) {
        super.onViewBound(view, savedInstanceState);
        titleView = view.findViewById(R.id.txt_rate_us_title);
        questionText = view.findViewById(R.id.txt_rate_us_question);
        thanksImage = view.findViewById(R.id.instabug_img_thanks);
        if (thanksImage != null) {
            // The image tint and its circular background both come from overridable hooks, which
            // default to the feature-flag theme colour.
            thanksImage.setColorFilter(getImageColor());
            if (getContext() != null) {
                //noinspection ConstantConditions
                Drawable circleBg = ContextCompat.getDrawable(getContext(), R.drawable.ibg_survey_ic_thanks_background);
                if (circleBg != null) {
                    thanksImage.setBackgroundDrawable(tintDrawable(circleBg));
                }
            }
        }
        if (titleView != null) {
            titleView.setTextColor(getTextColor());
        }
        setupAnimations();
    }

    @Nullable
    @Override
    public String getSurveyTag() {
        // Null until onCreate restores a question from the arguments.
        return currentQuestion == null ? null : currentQuestion.getTag();
    }

    protected Drawable tintDrawable(Drawable drawable) {
        return DrawableUtils.tint(drawable);
    }

    protected int getTextColor() {
        return FeatureFlags.getThemeColor();
    }

    protected int getImageColor() {
        return FeatureFlags.getThemeColor();
    }

    /**
     * Does nothing unless the survey, the question view and the current question are all set. The
     * survey title wins over the default thanks string, and the survey description wins over the
     * question's own text. If both are null, the question view keeps its layout text.
     */
    public void updateTexts() {
        if (survey != null && questionText != null && currentQuestion != null) {
            if (survey.getTitle() != null && titleView != null) {
                titleView.setText(survey.getTitle());
            } else if (titleView != null) {
                titleView.setText(R.string.instabug_custom_survey_thanks_title);
            }
            if (survey.getDescription() != null) {
                questionText.setText(survey.getDescription());
            } else if (currentQuestion.getText() != null) {
                questionText.setText(currentQuestion.getText());
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance and its fields are kept across activity recreation instead of being rebuilt
        // from the arguments.
        setRetainInstance(true);
        if (getArguments() != null) {
            currentQuestion = (SurveyQuestion) getArguments().getSerializable("question");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With accessibility enabled, focus moves to the thanks container when the view is
        // created.
        if (AccessibilityUtils.isAccessibilityEnabled()) {
            View thanksContainer = findView(R.id.thanks_container_layout);
            if (thanksContainer != null) {
                thanksContainer.requestFocus();
            }
        }
    }
}
