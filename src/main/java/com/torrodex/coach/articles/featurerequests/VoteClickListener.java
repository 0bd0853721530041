/*
 * Toggles the vote on one feature request when its vote button is tapped. The item's count and
 * voted flag change locally and the holder redraws at once; then the presenter sends the vote or
 * unvote.
 */
package com.torrodex.coach.articles.featurerequests;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;

import com.torrodex.coach.articles.model.FeatureRequest;
import com.instabug.featuresrequest.ui.custom.IbFrRippleView;

class VoteClickListener implements View.OnClickListener {
	final FeatureRequest item;
	final FeatureRequestViewHolder holder;

	VoteClickListener(FeatureRequestViewHolder holder, FeatureRequest item) {
		this.holder = holder;
		this.item = item;
	}

	@SuppressLint("STARVATION")
	@Override
	public void onClick(View v) {

		if (item.isVoted()) {
			item.setVotesCount(item.getVotesCount() - 1);
			item.setVoted(false);
			holder.setVoted(item.isVoted());
			// The cast holds because bindVoteClick attaches this listener only to the holder's
			// IbFrRippleView vote button.
			IbFrRippleView rippleView = (IbFrRippleView) v;
			rippleView.setRippleColor(Color.parseColor("#888888"));
			holder.presenter.unvoteFeature(item);
		} else {
			item.setVoted(true);
			item.setVotesCount(item.getVotesCount() + 1);
			IbFrRippleView rippleView = (IbFrRippleView) v;
			rippleView.setRippleColor(Color.parseColor("#ffffff"));
			holder.setVoted(item.isVoted());
			holder.presenter.voteFeature(item);
		}
	}
}
