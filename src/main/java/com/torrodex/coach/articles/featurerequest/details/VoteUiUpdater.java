/*
 * Styles the toolbar vote button for one request: icon, vote count text, and colors chosen from
 * the app color theme and whether the user has voted. FeatureDetailsFragment posts it on the vote
 * layout, so it runs later on the UI thread.
 */
package com.torrodex.coach.articles.featurerequest.details;

import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.torrodex.coach.articles.appcore.AppContextHolder;
import com.torrodex.coach.articles.appcore.ColorTheme;
import com.torrodex.coach.articles.bitmap.DrawableTint;
import androidx.core.content.ContextCompat;
import com.torrodex.coach.articles.dialog.DensityUtils;
import com.torrodex.coach.articles.featuremodel.FeatureRequest;
import com.torrodex.coach.articles.instabug5.SdkFacade;
import com.instabug.featuresrequest.R;

class VoteUiUpdater implements Runnable {

    final FeatureDetailsFragment fragment;
    final FeatureRequest request;

    VoteUiUpdater(FeatureDetailsFragment fragment, FeatureRequest request) {
        this.fragment = fragment;
        this.request = request;
    }

    @Override
    public void run() {
        // Posted work can run while the screen is closing, so it returns quietly unless the
        // fragment is still added, not being removed, has a context and has a vote layout.
        if (fragment.isAdded() && !fragment.isRemoving() && fragment.getContext() != null
                && fragment.voteActionLayout != null) {
            TextView voteCountView = fragment.voteCountView;
            if (fragment.voteIconView == null || voteCountView == null) {
                return;
            }
            fragment.voteIconView.setImageResource(R.drawable.ibg_fr_ic_vote_arrow_white);
            // The background is cast to GradientDrawable, so the vote layout's background must be
            // one or this throws ClassCastException. The drawable is changed in place and set back
            // on the layout at the end.
            GradientDrawable layoutBackground = (GradientDrawable) fragment.voteActionLayout.getBackground();
            voteCountView.setText(fragment.getFormattedString(R.string.feature_request_votes_count, request.getVoteCount()));
            // Four cases. Light and voted gives a white button with primary-colored count and
            // icon. Light and not voted gives the stroke color resource, a transparent fill and
            // white content. Any other theme and voted gives a primary stroke and fill with white
            // content. Not voted there gives a primary stroke, transparent fill and primary
            // content.
            if (AppContextHolder.getColorTheme() == ColorTheme.InstabugColorThemeLight) {
                if (request.isVoted()) {
                    // Every branch uses a 2 dp stroke, converted to pixels for the current screen
                    // density.
                    layoutBackground.setStroke(DensityUtils.dpToPx(fragment.getContext(), 2f),
                            ContextCompat.getColor(fragment.getContext(), android.R.color.white));
                    layoutBackground.setColor(ContextCompat.getColor(fragment.getContext(), android.R.color.white));
                    voteCountView.setTextColor(SdkFacade.getInstance().getPrimaryColor());
                    DrawableTint.tint(fragment.voteIconView.getDrawable(),
                            SdkFacade.getInstance().getPrimaryColor());
                } else {

                    layoutBackground.setStroke(DensityUtils.dpToPx(fragment.getContext(), 2),
                            ContextCompat.getColor(fragment.getContext(), R.color.ib_fr_toolbar_vote_btn_stroke_color));
                    layoutBackground.setColor(
                            ContextCompat.getColor(fragment.getContext(), android.R.color.transparent));
                    voteCountView.setTextColor(
                            ContextCompat.getColor(fragment.getContext(), android.R.color.white));
                    DrawableTint.tint(fragment.voteIconView.getDrawable(),
                            ContextCompat.getColor(fragment.getContext(), android.R.color.white));
                }
            } else {
                if (request.isVoted()) {
                    layoutBackground.setStroke(DensityUtils.dpToPx(fragment.getContext(), 2),
                            SdkFacade.getInstance().getPrimaryColor());
                    layoutBackground.setColor(SdkFacade.getInstance().getPrimaryColor());
                    voteCountView.setTextColor(ContextCompat.getColor(fragment.getContext(), android.R.color.white));
                    DrawableTint.tint(fragment.voteIconView.getDrawable(),
                            ContextCompat.getColor(fragment.getContext(), android.R.color.white));
                } else {
                    layoutBackground.setStroke(DensityUtils.dpToPx(fragment.getContext(), 2),
                            SdkFacade.getInstance().getPrimaryColor());
                    layoutBackground.setColor(
                            ContextCompat.getColor(fragment.getContext(), android.R.color.transparent));
                    voteCountView.setTextColor(SdkFacade.getInstance().getPrimaryColor());
                    DrawableTint.tint(fragment.voteIconView.getDrawable(),
                            SdkFacade.getInstance().getPrimaryColor());
                }
            }
            fragment.voteCountView = voteCountView;
            if (fragment.voteActionLayout != null) {
                fragment.voteActionLayout.setBackground(layoutBackground);
            }
        }
    }
}
