/*
 * Creates LapsPresenter for Toothpick by constructor injection. createInstance resolves eight
 * dependencies from the scope: the activity id string, laps provider, view model, sum-up state
 * provider, schedulers, error handler, navigation manager and activity-state manager. It passes
 * them to the constructor in that order. All annotation flags are false and nothing is kept here,
 * so each call returns a new presenter.
 */
package com.torrodex.coach.presentation.main.report.module.stats.laps;

import com.torrodex.coach.domain.boundaries.ActivityLapsProvider;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.main.report.SumUpStateProvider;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for {@link com.torrodex.coach.presentation.main.report.module.stats.laps.LapsPresenter}.
 *
 * @see com.torrodex.coach.presentation.main.report.module.stats.laps.LapsPresenter
 */
public final class LapsPresenter__Factory implements Factory<LapsPresenter> {



	@Override
	public LapsPresenter createInstance(Scope scope) {
		Scope targetScope = getTargetScope(scope);
		// String is too general to identify a binding, so the qualifier name selects the one bound
		// under ActivityId. Without that name the scope would be asked for an unnamed String
		// binding.
		String activityId = targetScope.getInstance(String.class, "com.torrodex.coach.domain.di.qualifier.ActivityId");
		// The remaining dependencies are looked up by class alone in targetScope, one after
		// another, before construction.
		ActivityLapsProvider activityLapsProvider = targetScope.getInstance(ActivityLapsProvider.class);
		LapsViewModel viewModel = targetScope.getInstance(LapsViewModel.class);
		SumUpStateProvider sumUpStateProvider = targetScope.getInstance(SumUpStateProvider.class);
		SchedulersWrapper schedulers = targetScope.getInstance(SchedulersWrapper.class);
		ErrorPresentationHandler errorHandler = targetScope.getInstance(ErrorPresentationHandler.class);
		NavigationManager navigationManager = targetScope.getInstance(NavigationManager.class);
		ActivityStateManager activityStateManager = targetScope.getInstance(ActivityStateManager.class);
		// Every argument type is distinct, including the single String. A reordered argument list
		// therefore fails to compile rather than passing a value to the wrong parameter.
		return new LapsPresenter(
			 activityId, 
			 activityLapsProvider, 
			 viewModel, 
			 sumUpStateProvider, 
			 schedulers, 
			 errorHandler, 
			 navigationManager, 
			 activityStateManager
		);
	}

	@Override
	public Scope getTargetScope(Scope scope) {
		return scope;
	}

	@Override
	public boolean hasReleasableAnnotation(){
		return false;
	}

	@Override
	public boolean hasProvidesSingletonAnnotation(){
		return false;
	}

	@Override
	public boolean hasScopeAnnotation(){
		return false;
	}

	@Override
	public boolean hasProvidesReleasableAnnotation(){
		return false;
	}

	@Override
	public boolean hasSingletonAnnotation(){
		return false;
	}

}
