/*
 * Feeds feature request rows to an AbsListView. Counts and row contents come from
 * FeatureRequestsPresenter, and each row's views are held in a FeatureRequestViewHolder kept as
 * the row view's tag. Row clicks go to the FragmentCallbacks controller through ItemClickListener.
 */
package com.torrodex.coach.articles.featurerequests;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torrodex.coach.articles.fragments.callbacks.FragmentCallbacks;
import com.instabug.featuresrequest.R;

public class FeatureRequestAdapter extends BaseAdapter {
	private FeatureRequestsPresenter presenter;

	FragmentCallbacks controller;

	FeatureRequestAdapter(FeatureRequestsPresenter presenter, FragmentCallbacks controller) {
		this.presenter = presenter;
		this.controller = controller;
	}

	@Override
	public int getCount() {
		return presenter.getItemCount();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not a data object, so callers get an Integer index and must look
		// the row up through the presenter.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FeatureRequestViewHolder featureItemHolder;

		// A recycled convertView already carries its holder as its tag, so inflation and
		// findViewById lookups happen only for new rows.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			View view = inflater.inflate(R.layout.ib_fr_feature_request_item, parent, false);

			featureItemHolder = new FeatureRequestViewHolder(view, controller);
			view.setTag(featureItemHolder);
			convertView = view;
		} else {
			featureItemHolder = (FeatureRequestViewHolder) convertView.getTag();
		}

		// The presenter writes every field of the holder for this position, overwriting whatever a
		// recycled row showed before.
		presenter.fillItemDetails(position, featureItemHolder);

		// A new listener is set on each bind so that a recycled row reports its current position,
		// not the one it was created for.
		convertView.setOnClickListener(new ItemClickListener(this, position));

		return convertView;
	}

}
