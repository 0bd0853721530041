/*
 * Builds and shows the custom survey dialog: a non-cancelable AlertDialog with a translucent,
 * title-less theme whose content is a layout inflated on the host activity. showSurveyDialog looks
 * up the question text, yes and no buttons, illustration and close button by id. It then sets
 * theme colours, fills texts, wires clicks, applies feature styling and finally shows the dialog.
 * Any lookup may return null if the inflated layout lacks that id, and each helper checks for it.
 */
package com.torrodex.coach.articles.surveydialog;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;

import com.torrodex.coach.articles.core.FeatureFlags;
import com.torrodex.coach.articles.instabug.AccessibilityUtils;
import com.torrodex.coach.articles.model.ColorTheme;
import com.torrodex.coach.articles.model.FeatureState;
import com.instabug.survey.R;

abstract public class SurveyDialogHelper {


    /**
     * Looks up the close button on its own; when present, it gets a FinishActivityListener and may
     * be placed after its root view in accessibility traversal.
     */
    private static void setupCloseButton(Activity hostActivity, View customView) {
        ImageView closeButton = (ImageView) customView.findViewById(R.id.survey_partial_close_btn);

        if (closeButton != null) {
            // setAccessibilityTraversalAfter exists only from API 22, which is why the SDK check
            // comes before the call.
            if (Build.VERSION.SDK_INT >= 22 && AccessibilityUtils.isAccessibilityEnabled()) {
                closeButton.setAccessibilityTraversalAfter(closeButton.getRootView().getId());
            }
            closeButton.setOnClickListener(new FinishActivityListener(hostActivity));
        }
    }



    /**
     * Lets callers pass views that were not found; a null view is simply skipped.
     */
    private static void setClickListener(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * Any button may be missing. The yes and no listeners dismiss the dialog even when callbacks
     * is null, while the close listener then does nothing.
     */
    private static void bindButtons(@Nullable Button yesButton, @Nullable Button notButton, @Nullable ImageView closeButton,
                                    @NonNull AlertDialog dialog, @Nullable SurveyDialogCallbacks callbacks) {

        setClickListener(yesButton, new PositiveButtonListener(dialog, callbacks));
        setClickListener(notButton, new NegativeButtonListener(dialog, callbacks));
        setClickListener(closeButton, new CloseButtonListener(callbacks));
    }

    /**
     * The light theme gets a black yes button with white text, the light negative background and
     * the light illustration. Any other theme value gets the inverse colours and the dark
     * drawables.
     */
    private static void applyTheme(@NonNull Button yesButton, @NonNull Button noButton, @Nullable AppCompatImageView illustration) {
        ColorTheme theme = FeatureFlags.getTheme();
        if (theme == ColorTheme.InstabugColorThemeLight) {
            yesButton.setTextColor(Color.WHITE);
            noButton.setTextColor(Color.BLACK);
            yesButton.setBackgroundColor(Color.BLACK);

            noButton.setBackgroundResource(R.drawable.ib_survey_bg_apprating_negative);
            // The early return skips only the illustration, since the button colours are already
            // applied.
            if (illustration == null) {return;}
            illustration.setImageResource(R.drawable.ib_ic_survey_apprating_light);
        } else {
            yesButton.setTextColor(Color.BLACK);
            noButton.setTextColor(Color.WHITE);
            yesButton.setBackgroundColor(Color.WHITE);

            noButton.setBackgroundResource(R.drawable.ib_survey_bg_apprating_negative_dark);
            if (illustration == null) {return;}
            illustration.setImageResource(R.drawable.ib_ic_survey_apprating_dark);
        }
    }

    /**
     * Each text is set only when both the view and the string are non-null, so a null string
     * leaves the layout's own text in place.
     */
    private static void setTexts(@Nullable TextView questionText,
                                 @Nullable String question, @Nullable Button yesBtn, @Nullable String yesText,
                                 @Nullable Button noBtn, @Nullable String noText) {

        if (questionText != null && question != null) {
            questionText.setText(question);
        }

        if (yesBtn != null && yesText != null) {
            yesBtn.setText(yesText);
        }

        if (noBtn != null && noText != null) {
            noBtn.setText(noText);
        }
    }

    static void showSurveyDialog(@NonNull final Activity hostActivity, @LayoutRes int layoutRes, @Nullable String question, @Nullable final String yes,  @Nullable final String no, @Nullable final SurveyDialogCallbacks listener) {
        // Nothing is built for an activity that is already finishing, so no dialog is attached to
        // a closing screen.
        if (hostActivity.isFinishing()) {return;}
        // The translucent, title-less theme leaves the inflated layout as the only visible content
        // of the dialog window.
        AlertDialog.Builder builder = new AlertDialog.Builder(hostActivity, android.R.style.Theme_Translucent_NoTitleBar);
        final AlertDialog ratingDialog = builder.create();

        LayoutInflater inflater = hostActivity.getLayoutInflater();
        // Inflated with a null parent, so layout parameters on the layout's root element are not
        // applied.
        View customView = inflater.inflate(layoutRes, null);
        ratingDialog.n(customView);
        // With cancel disabled, neither back presses nor outside touches close the dialog; only
        // the wired buttons do.
        ratingDialog.setCancelable(false);

        TextView questionText = (TextView) customView.findViewById(R.id.instabug_text_view_question);
        Button yesBtn = (Button) customView.findViewById(R.id.ib_survey_btn_yes);
        Button noBtn = (Button) customView.findViewById(R.id.ib_survey_btn_no);
        AppCompatImageView illustration = (AppCompatImageView)customView.findViewById(R.id.ib_survey_custom_dialog_illustration);
        ImageView closeButton = (ImageView)customView.findViewById(R.id.survey_partial_close_btn);

        // Theming needs all three views; if any is missing, the layout's default colours stay.
        if (yesBtn != null && noBtn != null && illustration != null) {
            applyTheme(yesBtn, noBtn, illustration);
        }

        setTexts(questionText, question, yesBtn, yes, noBtn, no);
        setupCloseButton(hostActivity, customView);
        // Runs after setupCloseButton, and a view keeps only its last click listener, so on the
        // close button this CloseButtonListener replaces the FinishActivityListener set earlier.
        bindButtons(yesBtn, noBtn, closeButton, ratingDialog, listener);

        FeatureFlags.styleView(customView);

        // Footer colours change only when the WHITE_LABELING feature state is ENABLED; the dark
        // colour resource is passed before the light one.
        if (FeatureFlags.getFeatureState("WHITE_LABELING") == FeatureState.ENABLED) {
            FeatureFlags.setFooterColors(
                    customView,
                    R.color.pbi_footer_color_dark,
                    R.color.pbi_footer_color_light
            );
        }

        // Shown last, after every view has been configured.
        ratingDialog.show();
    }
}
