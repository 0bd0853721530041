/*
 * Builds the three report text fields, in fixed order: steps to reproduce, actual results, then
 * expected results. Each field gets a label in the app locale, the same label in English, a
 * required flag, a fixed key and an index set to a description string resource. Only
 * ENABLED_WITH_REQUIRED_FIELDS makes the fields required. Any other mode, including DISABLED,
 * still yields all three fields, marked optional.
 */
package com.torrodex.coach.articles.instabug.report;

import android.content.Context;

import com.torrodex.coach.articles.model3.ArticleText;
import com.torrodex.coach.articles.instabug.ResourceUtils;
import com.torrodex.coach.articles.settings.FeatureFlags;
import com.instabug.bug.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class ReproStepsFieldFactory {

    /**
     * Builds the repro steps fields for the given mode
     */
    public static List createFields(final Context context, ReproStepsMode mode) {
        // The mode is reduced to one boolean here, so ENABLED_WITH_OPTIONAL_FIELDS and DISABLED
        // give identical output.
        return buildFields(context, mode == ReproStepsMode.ENABLED_WITH_REQUIRED_FIELDS);
    }

    private static List buildFields(final Context context, boolean required) {
        // A new mutable list is made on every call, so callers may change it without affecting
        // later results.
        List fields = new ArrayList();
        // Arguments are the label in the app locale from FeatureFlags, the English label, the
        // required flag and the key "repro_steps"; the other two fields use "actual_result" and
        // "expected_result".
        ArticleText stepsToReproduce = new ArticleText(
                ResourceUtils.localizedString(
                FeatureFlags.getLocale(context),
                R.string.instabug_str_steps_to_reproduce,
                context
        ),
                ResourceUtils.localizedString(Locale.ENGLISH, R.string.instabug_str_steps_to_reproduce, context), required, "repro_steps");

        // setIndex receives a string resource id for the field's description, not a list position.
        stepsToReproduce.setIndex(R.string.ibg_extended_report_steps_to_reproduce_edit_text_description);
        fields.add(stepsToReproduce);

        ArticleText actualResults = new ArticleText(
                ResourceUtils.localizedString(
                        FeatureFlags.getLocale(context),
                        R.string.instabug_str_actual_results,
                        context
                ),
                ResourceUtils.localizedString(Locale.ENGLISH, R.string.instabug_str_actual_results, context), required, "actual_result");

        actualResults.setIndex(R.string.ibg_extended_report_actual_results_edit_text_description);
        fields.add(actualResults);

        ArticleText expectedResults = new ArticleText(
                ResourceUtils.localizedString(
                        FeatureFlags.getLocale(context),
                        R.string.instabug_str_expected_results,
                        context
                ),
                ResourceUtils.localizedString(Locale.ENGLISH, R.string.instabug_str_expected_results, context), required, "expected_result");

        expectedResults.setIndex(R.string.ibg_extended_report_expected_results_edit_text_description);
        fields.add(expectedResults);

        // The field order here is the order the list is returned in, so any reordering above
        // changes what callers see.
        return fields;
    }
}
