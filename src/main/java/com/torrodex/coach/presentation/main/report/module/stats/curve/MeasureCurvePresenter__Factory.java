/*
 * Creates MeasureCurvePresenter for Toothpick by constructor injection. createInstance resolves
 * seven dependencies from the scope: sum-up state provider, curve controller, view model,
 * schedulers, error handler, navigation manager and activity-state manager. It passes them to the
 * constructor in that order. Every annotation flag is false and the factory keeps no instance, so
 * each call builds a new presenter.
 */
package com.torrodex.coach.presentation.main.report.module.stats.curve;

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.main.report.SumUpStateProvider;
import com.torrodex.coach.presentation.main.report.module.stats.MeasureCurveController;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for {@link com.torrodex.coach.presentation.main.report.module.stats.curve.MeasureCurvePresenter}.
 *
 * @see com.torrodex.coach.presentation.main.report.module.stats.curve.MeasureCurvePresenter
 */
public final class MeasureCurvePresenter__Factory implements Factory<MeasureCurvePresenter> {



	@Override
	public MeasureCurvePresenter createInstance(Scope scope) {
		Scope targetScope = getTargetScope(scope);
		// Each dependency is resolved from targetScope before the constructor runs. The order of
		// these calls is the order in which the scope is asked for them.
		SumUpStateProvider sumUpStateProvider = targetScope.getInstance(SumUpStateProvider.class);
		MeasureCurveController measureCurveController = targetScope.getInstance(MeasureCurveController.class);
		MeasureCurveViewModel viewModel = targetScope.getInstance(MeasureCurveViewModel.class);
		SchedulersWrapper schedulers = targetScope.getInstance(SchedulersWrapper.class);
		ErrorPresentationHandler errorHandler = targetScope.getInstance(ErrorPresentationHandler.class);
		NavigationManager navigationManager = targetScope.getInstance(NavigationManager.class);
		ActivityStateManager activityStateManager = targetScope.getInstance(ActivityStateManager.class);
		// Argument order must match the presenter constructor's parameters. All seven types
		// differ, so a mismatch fails to compile instead of silently swapping values.
		return new MeasureCurvePresenter(
			 sumUpStateProvider, 
			 measureCurveController, 
			 viewModel, 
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
