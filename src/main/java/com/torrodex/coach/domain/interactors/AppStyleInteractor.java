/*
 * Implements AppStyleProvider by passing the dashboard image switch straight through to
 * DashboardImageStateSaver: reads return the saver's observed Flowable, writes reach the saver
 * unchanged, and this class holds no state of its own.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.boundaries.AppStyleProvider;
import com.torrodex.coach.domain.gateways.DashboardImageStateSaver;

import io.reactivex.Flowable;

import javax.inject.Inject;

public class AppStyleInteractor implements AppStyleProvider
{
	private final DashboardImageStateSaver saver;

	@Inject
	public AppStyleInteractor(DashboardImageStateSaver saver) {
		this.saver = saver;
	}

	@Override
	public Flowable<Boolean> observeDashboardImageEnabled() {

		return saver.observeImageEnabled();
	}

	@Override
	public void setDashboardImageEnabled(boolean enabled) {
		saver.setDashboardImageEnabled(enabled);
	}
}
