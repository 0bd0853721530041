/*
 * Creates ProgramSettingsMainPresenter through constructor injection. createInstance resolves
 * fifteen dependencies from the scope returned by getTargetScope, which is the caller's scope
 * itself. They include the screen's arguments holder, the view model, several program interactors,
 * navigation helpers and an error handler, and they are passed to the constructor in parameter
 * order. No field injection follows, so the presenter is complete when the constructor returns.
 * Every flag method returns false, so the library finds no scope, singleton or releasable
 * annotation on this type.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programSettings;

import toothpick.Factory;
import toothpick.Scope;

public final class ProgramSettingsMainPresenter__Factory implements Factory<ProgramSettingsMainPresenter> {

	@Override
	public ProgramSettingsMainPresenter createInstance(Scope scope) {
		Scope targetScope = getTargetScope(scope);
		// ProgramSettingsArguments is resolved from the scope like any other dependency, so the
		// scope that builds this presenter has to be able to supply it. Lookups run top to bottom,
		// and an exception from any of them stops creation before the constructor runs.
		com.torrodex.coach.presentation.main.coaching.catalog.programSettings.ProgramSettingsArguments argumentHolder = targetScope.getInstance(com.torrodex.coach.presentation.main.coaching.catalog.programSettings.ProgramSettingsArguments.class);
		com.torrodex.coach.presentation.common.chroma.ChromaController chromaController = targetScope.getInstance(com.torrodex.coach.presentation.common.chroma.ChromaController.class);
		// ProgramSettingsMainFragment's injector requests this same view model type. The two share
		// one object only if the scope provides a single instance of it.
		com.torrodex.coach.presentation.main.coaching.catalog.programSettings.ProgramSettingsMainViewModel viewModel = targetScope.getInstance(com.torrodex.coach.presentation.main.coaching.catalog.programSettings.ProgramSettingsMainViewModel.class);
		com.torrodex.coach.domain.interactors.ProgramPlanUpdateInteractor programPlanUpdateInteractor = targetScope.getInstance(com.torrodex.coach.domain.interactors.ProgramPlanUpdateInteractor.class);
		com.torrodex.coach.domain.interactors.CoachingNotificationInteractor coachingNotificationInteractor = targetScope.getInstance(com.torrodex.coach.domain.interactors.CoachingNotificationInteractor.class);
		com.torrodex.coach.presentation.common.chroma.UsernameTextFetcher usernameTextFetcher = targetScope.getInstance(com.torrodex.coach.presentation.common.chroma.UsernameTextFetcher.class);
		com.torrodex.coach.domain.interactors.LocalProgramInteractor localProgramInteractor = targetScope.getInstance(com.torrodex.coach.domain.interactors.LocalProgramInteractor.class);
		com.torrodex.coach.domain.interactors.ProgramSettingsInteractor programSettingsInteractor = targetScope.getInstance(com.torrodex.coach.domain.interactors.ProgramSettingsInteractor.class);
		com.torrodex.coach.domain.interactors.ProgramPlanInteractor programPlanInteractor = targetScope.getInstance(com.torrodex.coach.domain.interactors.ProgramPlanInteractor.class);
		com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper schedulersWrapper = targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
		com.torrodex.coach.presentation.common.coaching_catalog.CoachingCatalogNavigationDelegate coachingCatalogNavigation = targetScope.getInstance(com.torrodex.coach.presentation.common.coaching_catalog.CoachingCatalogNavigationDelegate.class);
		com.torrodex.coach.presentation.main.tab.TabHostRouterProvider tabHostRouterProvider = targetScope.getInstance(com.torrodex.coach.presentation.main.tab.TabHostRouterProvider.class);
		com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler errorPresenter = targetScope.getInstance(com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler.class);
		com.torrodex.coach.presentation.manager.navigation.NavigationManager navigationManager = targetScope.getInstance(com.torrodex.coach.presentation.manager.navigation.NavigationManager.class);
		com.torrodex.coach.presentation.manager.state.ActivityStateManager stateManager = targetScope.getInstance(com.torrodex.coach.presentation.manager.state.ActivityStateManager.class);
		// Fifteen arguments are passed by position. A new dependency needs a lookup above and an
		// argument at the matching constructor position.
		ProgramSettingsMainPresenter programSettingsMainPresenter = new ProgramSettingsMainPresenter(argumentHolder, chromaController, viewModel, programPlanUpdateInteractor, coachingNotificationInteractor, usernameTextFetcher, localProgramInteractor, programSettingsInteractor, programPlanInteractor, schedulersWrapper, coachingCatalogNavigation, tabHostRouterProvider, errorPresenter, navigationManager, stateManager);
		return programSettingsMainPresenter;
	}

	@Override
	public boolean hasScopeAnnotation() {
		return false;
	}

	@Override
	public boolean hasProvidesSingletonAnnotation() {
		return false;
	}

	@Override
	public boolean hasProvidesReleasableAnnotation() {
		return false;
	}

	@Override
	public boolean hasSingletonAnnotation() {
		return false;
	}

	@Override
	public boolean hasReleasableAnnotation() {
		return false;
	}

	/**
	 * Returning the given scope means every lookup above resolves against the requesting scope
	 * rather than another one.
	 */
	@Override
	public Scope getTargetScope(Scope scope) {
		return scope;
	}

}
