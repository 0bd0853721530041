/*
 * Styles the name underline of the new feature form when focus changes. With focus it becomes a
 * 2dp line in the SDK primary color. Without focus it becomes a 1dp line in the theme's underline
 * color attribute.
 */
package com.torrodex.coach.articles.featurerequest;

import android.annotation.SuppressLint;
import android.view.View;

import com.torrodex.coach.articles.dialog.DensityUtils;
import com.torrodex.coach.articles.instabug.ThemeAttributes;
import com.torrodex.coach.articles.instabug5.SdkFacade;
import com.instabug.featuresrequest.R;

class FeatureRequestFocusListener implements View.OnFocusChangeListener {

    final NewFeatureFragment owner;

    FeatureRequestFocusListener(NewFeatureFragment owner) {
        this.owner = owner;
    }

    @SuppressLint("STARVATION")
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Density conversion and the attribute lookup both need a context, so a detached fragment
        // is skipped.
        if (owner.getContext() == null) return;
        View underline = owner.nameUnderline;
        if (underline == null) return;

        int color;

        if (hasFocus) {
            underline.getLayoutParams().height = DensityUtils.dpToPx(owner.getContext(), 2f);
            color = SdkFacade.getInstance().getPrimaryColor();
        } else {
            underline.getLayoutParams().height = DensityUtils.dpToPx(owner.getContext(), 1f);
            color = ThemeAttributes.resolveColor(owner.getContext(), R.attr.ib_fr_add_comment_edit_text_underline_color);
        }

        underline.setBackgroundColor(color);
        // Only the existing layout params' height was changed, so a new layout pass is needed for
        // the height to take effect.
        underline.requestLayout();
        owner.nameUnderline = underline;
    }
}
