/*
 * Holds the views of one feature request row and writes item data into them. The presenter calls
 * the setters and bind methods for each position, so every call must fully reset the state it
 * touches, because the same holder is reused for other rows. Each method checks its views for null
 * before use, since findViewById returns null when the layout lacks an id. The vote button's click
 * goes to a VoteClickListener, which changes the item and calls back into setVoted and the
 * FragmentCallbacks kept here.
 */
package com.torrodex.coach.articles.featurerequests;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrodex.coach.articles.fragments.callbacks.FragmentCallbacks;
import androidx.core.content.ContextCompat;
import com.torrodex.coach.articles.instabug.ThemeAttributes;
import com.torrodex.coach.articles.model.FeatureRequest;
import com.torrodex.coach.articles.compat.CompatResources;
import com.torrodex.coach.articles.instabug5.SdkFacade;
import com.torrodex.coach.articles.settings.AppContextHolder;
import com.torrodex.coach.articles.settings.ColorTheme;
import com.torrodex.coach.articles.featurerequests2.NumberFormatter;
import com.torrodex.coach.articles.featurerequests2.RelativeDateFormatter;
import com.torrodex.coach.articles.util.ViewColors;
import com.instabug.featuresrequest.R;
import com.instabug.featuresrequest.ui.custom.IbFrRippleView;

public class FeatureRequestViewHolder {

	private final View itemView;

	private final TextView voteText, statusText, titleText, voteCountText, commentCountText, dateText;

	private final ImageView voteIcon;

	private final IbFrRippleView voteButton;

	/**
	 * Receives vote and unvote calls from VoteClickListener, which reaches it through this holder.
	 */
	final FragmentCallbacks presenter;

	FeatureRequestViewHolder(View itemView, FragmentCallbacks presenter) {
		this.itemView = itemView;
		this.presenter = presenter;
		voteText = (TextView) itemView.findViewById(R.id.instabug_txt_feature_request_vote_txt);
		voteIcon = (ImageView) itemView.findViewById(R.id.instabug_txt_feature_request_vote_icon);
		titleText = (TextView) itemView.findViewById(R.id.instabug_txt_feature_request_title);
		voteCountText = (TextView) itemView.findViewById(R.id.instabug_txt_feature_request_vote_count);
		commentCountText = (TextView) itemView.findViewById(R.id.instabug_txt_feature_request_comment_count);
		statusText = (TextView) itemView.findViewById(R.id.instabug_txt_feature_request_status);
		dateText = (TextView) itemView.findViewById(R.id.instabug_txt_feature_request_date);
		voteButton = (IbFrRippleView) itemView.findViewById(R.id.ib_btn_fr_vote);
	}

	/**
	 * An item's own color code string, parsed by Color.parseColor, wins over the status colour
	 * resource; parseColor throws IllegalArgumentException if the string is not a colour it can
	 * read.
	 */
	private void applyStatusColor(FeatureRequest item, FeatureRequestViewHolder hldr, Context ctx, int instabugFrColorCompleted) {
		if (item.getColorCode() != null)
			ViewColors.applyColor(hldr.statusText, Color.parseColor(item.getColorCode()));
		else
			ViewColors.applyColor(hldr.statusText, ContextCompat.getColor(ctx, instabugFrColorCompleted));
	}

	/**
	 * The count goes to NumberFormatter as a decimal string, for example 1234 becomes "1234"
	 * before formatting.
	 */
	public void setCommentCount(int count) {
		if (commentCountText != null) {
			commentCountText.setText(NumberFormatter.formatWithGrouping(String.valueOf(count)));
		}
	}

	/**
	 * date is a timestamp that RelativeDateFormatter turns into text using the row's context.
	 */
	public void setDate(long date) {
		if (dateText != null) {
			dateText.setText(RelativeDateFormatter.formatTimestamp(itemView.getContext(), date));
		}
	}

	/**
	 * Each status sets its label, its colour and the vote button's enabled state. Only Completed
	 * disables voting; the other four cases turn it back on, which a recycled holder needs. A
	 * status with no case here leaves the previous row's text and colours in place.
	 */
	public void bindStatus(FeatureRequest item) {
		if (statusText != null && voteButton != null) {
			switch (item.getStatus()) {
				case Completed:
					statusText.setText(R.string.ib_feature_rq_status_completed);
					applyStatusColor(item, this, itemView.getContext(), R.color.ib_fr_color_completed);
					voteButton.setEnabled(false);
					break;
				case MaybeLater:
					statusText.setText(R.string.ib_feature_rq_status_maybe_later);
					applyStatusColor(item, this, itemView.getContext(), R.color.ib_fr_color_maybe_later);
					voteButton.setEnabled(true);
					break;
				case InProgress:
					statusText.setText(R.string.ib_feature_rq_status_inprogress);
					applyStatusColor(item, this, itemView.getContext(), R.color.ib_fr_color_in_progress);
					voteButton.setEnabled(true);
					break;
				case Planned:
					statusText.setText(R.string.ib_feature_rq_status_planned);
					applyStatusColor(item, this, itemView.getContext(), R.color.ib_fr_color_planned);
					voteButton.setEnabled(true);
					break;
				case Open:
					statusText.setText(R.string.ib_feature_rq_status_open);
					applyStatusColor(item, this, itemView.getContext(), R.color.ib_fr_color_opened);
					voteButton.setEnabled(true);
					break;
			}

		}
	}

	/**
	 * Redraws the vote icon, button background, count and label for the given state; the vote
	 * count number itself is set by setVoteCount.
	 */
	public void setVoted(Boolean isVoted) {
		if (voteIcon != null && voteText != null && voteCountText != null) {
			voteIcon.setImageDrawable(CompatResources.getDrawable(itemView.getContext(), R.drawable.ibg_fr_ic_vote_arrow));
			// A voted item gets white icon and text on the SDK primary colour, so the button reads
			// as filled.
			if (isVoted) {
				voteIcon.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.ib_fr_white));
				ViewColors.applyColor(voteButton, SdkFacade.getInstance().getPrimaryColor());
				voteCountText.setTextColor(ContextCompat.getColor(itemView.getContext(), android.R.color.white));
				voteText.setTextColor(ContextCompat.getColor(itemView.getContext(), android.R.color.white));
			} else {
				// Not voted: white button, with icon and text colours picked by theme, a fixed
				// colour resource for the light theme and a theme attribute otherwise.
				ViewColors.applyColor(voteButton, ContextCompat.getColor(itemView.getContext(), android.R.color.white));
				if (AppContextHolder.getColorTheme() == ColorTheme.InstabugColorThemeLight) {
					voteIcon.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.ib_fr_color_ptr_loading_txt));
					voteCountText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.ib_fr_color_ptr_loading_txt));
					voteText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.ib_fr_color_ptr_loading_txt));
				} else {
					voteIcon.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.ib_fr_vote_text_dark));
					voteCountText.setTextColor(ThemeAttributes.resolveColor(itemView.getContext(), R.attr.instabug_fr_text_color));
					voteText.setTextColor(ThemeAttributes.resolveColor(itemView.getContext(), R.attr.instabug_fr_text_color));
				}
			}
		}
	}

	/**
	 * Titles are parsed as HTML. From API 24 the compact-mode overload is used; older versions
	 * only have the one-argument form, which is deprecated, hence the warning suppression.
	 */
	@SuppressWarnings("deprecation")
	public void setTitle(String title) {
		if (titleText != null) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
				titleText.setText(Html.fromHtml(title, Html.FROM_HTML_MODE_COMPACT));
			else
				titleText.setText(Html.fromHtml(title));
		}
	}

	public void setVoteCount(int count) {
		if (voteCountText != null)
			voteCountText.setText(NumberFormatter.formatWithGrouping(String.valueOf(count)));
	}

	/**
	 * A fresh listener replaces any earlier one, so a click on a recycled row acts on the item
	 * bound last.
	 */
	public void bindVoteClick(FeatureRequest item) {
		if (voteButton != null) {
			voteButton.setOnClickListener(new VoteClickListener(this, item));
		}
	}
}
