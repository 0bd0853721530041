/*
 * Implements AutopauseStateProvider as a thin pass-through to AutopauseStateSaver: the synchronous
 * read, the observable stream and the setter all go straight to the saver, so the state lives only
 * there and this class keeps none.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.boundaries.AutopauseStateProvider;
import com.torrodex.coach.domain.gateways.AutopauseStateSaver;

import io.reactivex.Flowable;

import javax.inject.Inject;

public class AutopauseStateInteractor implements AutopauseStateProvider
{
	private final AutopauseStateSaver saver;

	@Inject
	public AutopauseStateInteractor(AutopauseStateSaver saver) {
		this.saver = saver;
	}

	@Override
	public Flowable<Boolean> observeAutopause()
	{
		return saver.observeAutopause();
	}

	@Override
	public boolean isAutopauseEnabled()
	{
		return saver.isAutopauseEnabled();
	}

	@Override
	public void setAutopauseEnabled(boolean enabled)
	{
		saver.setAutopauseEnabled(enabled);
	}
}
