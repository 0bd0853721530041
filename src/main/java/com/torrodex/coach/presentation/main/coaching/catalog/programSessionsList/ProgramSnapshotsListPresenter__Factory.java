/*
 * Creates ProgramSnapshotsListPresenter through constructor injection. createInstance pulls eleven
 * dependencies from the scope given by getTargetScope, which is the caller's own scope, and passes
 * them to the constructor in parameter order. No field injection follows, so the presenter is
 * complete once the constructor returns. Every flag method returns false, so the library sees no
 * scope, singleton or releasable annotation on this type.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programSessionsList;

import toothpick.Factory;
import toothpick.Scope;

public final class ProgramSnapshotsListPresenter__Factory implements Factory<ProgramSnapshotsListPresenter> {

	@Override
	public ProgramSnapshotsListPresenter createInstance(Scope scope) {
		Scope targetScope = getTargetScope(scope);
		// Lookups run in this fixed order before the constructor is reached. An exception from any
		// getInstance call escapes createInstance, and then no presenter is built.
		com.torrodex.coach.domain.boundaries.CoachingProvider coachingProvider = targetScope.getInstance(com.torrodex.coach.domain.boundaries.CoachingProvider.class);
		// The fragment's injector asks its scope for this same view model type. Presenter and
		// fragment hold one shared object only when the scope supplies a single instance for that
		// type.
		com.torrodex.coach.presentation.main.coaching.catalog.programSessionsList.ProgramSnapshotsListViewModel programSessionsListViewModel = targetScope.getInstance(com.torrodex.coach.presentation.main.coaching.catalog.programSessionsList.ProgramSnapshotsListViewModel.class);
		com.torrodex.coach.domain.interactors.AnalyticsInteractor analyticsInteractor = targetScope.getInstance(com.torrodex.coach.domain.interactors.AnalyticsInteractor.class);
		com.torrodex.coach.domain.personalized.PersonalizedDataInteractor personalizedDataInteractor = targetScope.getInstance(com.torrodex.coach.domain.personalized.PersonalizedDataInteractor.class);
		com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper schedulersWrapper = targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
		com.torrodex.coach.presentation.common.coaching_catalog.CoachingCatalogNavigationDelegate coachingCatalogNavigation = targetScope.getInstance(com.torrodex.coach.presentation.common.coaching_catalog.CoachingCatalogNavigationDelegate.class);
		com.torrodex.coach.domain.coaching.CoachingBundleProvider coachingBundleProvider = targetScope.getInstance(com.torrodex.coach.domain.coaching.CoachingBundleProvider.class);
		com.torrodex.coach.domain.coaching.CoachingBundleParameters coachingBundleParameters = targetScope.getInstance(com.torrodex.coach.domain.coaching.CoachingBundleParameters.class);
		com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler errorPresenter = targetScope.getInstance(com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler.class);
		com.torrodex.coach.presentation.manager.navigation.NavigationManager navigationManager = targetScope.getInstance(com.torrodex.coach.presentation.manager.navigation.NavigationManager.class);
		com.torrodex.coach.presentation.manager.state.ActivityStateManager stateManager = targetScope.getInstance(com.torrodex.coach.presentation.manager.state.ActivityStateManager.class);
		// Arguments go in the constructor's parameter order. Adding a dependency means adding a
		// lookup above and an argument at the matching position.
		ProgramSnapshotsListPresenter programSnapshotListPresenter = new ProgramSnapshotsListPresenter(coachingProvider, programSessionsListViewModel, analyticsInteractor, personalizedDataInteractor, schedulersWrapper, coachingCatalogNavigation, coachingBundleProvider, coachingBundleParameters, errorPresenter, navigationManager, stateManager);
		return programSnapshotListPresenter;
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
	 * Returns the argument unchanged, so every lookup in createInstance resolves against the scope
	 * that requested the presenter.
	 */
	@Override
	public Scope getTargetScope(Scope scope) {
		return scope;
	}

}
