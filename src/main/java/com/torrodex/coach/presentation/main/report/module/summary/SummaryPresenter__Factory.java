/*
 * Creates SummaryPresenter for Toothpick by constructor injection. createInstance resolves seven
 * dependencies from the scope: the activity id string, view model, single-activity provider,
 * schedulers, error handler, navigation manager and activity-state manager. It passes them to the
 * constructor in that order. Every annotation flag is false and the factory holds no instance, so
 * each call returns a new presenter.
 */
package com.torrodex.coach.presentation.main.report.module.summary;

import com.torrodex.coach.domain.boundaries.SingleActivityProvider;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for {@link com.torrodex.coach.presentation.main.report.module.summary.SummaryPresenter}.
 *
 * @see com.torrodex.coach.presentation.main.report.module.summary.SummaryPresenter
 */
public final class SummaryPresenter__Factory implements Factory<SummaryPresenter> {



	@Override
	public SummaryPresenter createInstance(Scope scope) {
		Scope targetScope = getTargetScope(scope);
		// The qualifier name picks the String bound as ActivityId. A plain String lookup would ask
		// for a different, unnamed binding.
		String activityId = targetScope.getInstance(String.class, "com.torrodex.coach.domain.di.qualifier.ActivityId");
		SummaryViewModel summaryViewModel = targetScope.getInstance(SummaryViewModel.class);
		SingleActivityProvider singleActivityProvider = targetScope.getInstance(SingleActivityProvider.class);
		SchedulersWrapper schedulers = targetScope.getInstance(SchedulersWrapper.class);
		ErrorPresentationHandler errorPresentationHandler = targetScope.getInstance(ErrorPresentationHandler.class);
		NavigationManager navigationManager = targetScope.getInstance(NavigationManager.class);
		ActivityStateManager activityStateManager = targetScope.getInstance(ActivityStateManager.class);
		// Argument types are all distinct, so the order here must match the constructor, and any
		// mismatch is caught at compile time.
		return new SummaryPresenter(
			 activityId, 
			 summaryViewModel, 
			 singleActivityProvider, 
			 schedulers, 
			 errorPresentationHandler, 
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
