/*
 * Click handler for one list row that passes its fixed position to the adapter's controller.
 */
package com.torrodex.coach.articles.featurerequests;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
	final int position;
	final FeatureRequestAdapter adapter;

	ItemClickListener(FeatureRequestAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.controller.onItemClicked(position);
	}
}
