/*
 * Sets the look of multiple-choice rows. A selected row uses the primary colour from FeatureFlags
 * for both its background tint and its icon filter, shows the selected drawable, and takes its
 * text colour from a theme attribute. An unselected row resolves its background and icon colours
 * from theme attributes on the context and shows the unselected drawable.
 */
package com.torrodex.coach.articles.mcqsurvey;

import android.app.Activity;
import android.widget.ImageView;

import com.torrodex.coach.articles.instabug.ThemeAttributes;
import com.torrodex.coach.articles.parcel.SurveyQuestion;
import com.torrodex.coach.articles.settings.FeatureFlags;
import com.instabug.survey.R;

public class McqAdapter extends BaseMcqAdapter {

    public McqAdapter(Activity context, SurveyQuestion survey, OnAnswerSelectedListener listener) {
        super(context, survey, listener);
    }

    @Override
    protected int getSelectedTextColor(ViewHolder viewHolder) {
        return ThemeAttributes.resolveColor(context, R.attr.instabug_survey_mcq_text_color_selected);
    }

    @Override
    protected int getSelectedBackgroundColor(ViewHolder viewHolder) {
        return FeatureFlags.getPrimaryColor();
    }

    @Override
    protected int getUnselectedBackgroundColor(ViewHolder viewHolder) {
        return ThemeAttributes.resolveColor(context, R.attr.instabug_survey_mcq_unselected_bg);
    }

    @Override
    protected void applySelectedIcon(ViewHolder viewHolder) {
        // findViewById may have found no selector view in the row layout, in which case the icon
        // is left alone.
        if (viewHolder.selectorIcon != null) {
            viewHolder.selectorIcon.setColorFilter(FeatureFlags.getPrimaryColor());
            viewHolder.selectorIcon.setImageResource(R.drawable.ibg_survey_ic_mcq_selected);
        }
    }

    @Override
    protected void applyUnselectedIcon(ViewHolder viewHolder) {
        if (viewHolder.selectorIcon != null) {
            viewHolder.selectorIcon.setColorFilter(ThemeAttributes.resolveColor(context, R.attr.instabug_survey_mcq_radio_icon_color));
            viewHolder.selectorIcon.setImageResource(R.drawable.ibg_survey_ic_mcq_unselected);
        }
    }
}
