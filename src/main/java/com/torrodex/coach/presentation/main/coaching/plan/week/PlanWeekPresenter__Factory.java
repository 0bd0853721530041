/*
 * Creates PlanWeekPresenter for Toothpick by looking up fourteen dependencies in the caller's
 * scope and passing them to a single constructor call. The arguments follow the constructor's
 * parameter order. Only the week index is fetched by name; every other dependency is resolved by
 * class alone. All annotation flags are false, so no scope, singleton or releasable handling is
 * requested, and the target scope is the one passed in.
 */
package com.torrodex.coach.presentation.main.coaching.plan.week;

import com.torrodex.coach.domain.coaching.CoachingBundleParameters;
import com.torrodex.coach.domain.coaching.CoachingBundleProvider;
import com.torrodex.coach.domain.di.PrimitiveWrapper;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.interactors.LocalProgramInteractor;
import com.torrodex.coach.domain.interactors.ProgramPlanUpdateInteractor;
import com.torrodex.coach.domain.interactors.WeekReplanInteractor;
import com.torrodex.coach.presentation.common.chroma.ChromaController;
import com.torrodex.coach.presentation.common.chroma.UsernameTextFetcher;
import com.torrodex.coach.presentation.common.coaching_catalog.CoachingCatalogNavigationDelegate;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;

import toothpick.Factory;
import toothpick.Scope;

public final class PlanWeekPresenter__Factory implements Factory<PlanWeekPresenter> {
  @SuppressWarnings("unchecked")
  @Override public PlanWeekPresenter createInstance(Scope scope) {
    // Since getTargetScope returns its argument, all lookups below run against the scope the
    // caller supplied.
    scope = getTargetScope(scope);
    // The week index arrives as a PrimitiveWrapper looked up under the fully qualified name of the
    // WeekIndex qualifier. That name keeps it apart from any unnamed PrimitiveWrapper binding in
    // the same scope, so renaming or moving the qualifier means changing this string too.
    PrimitiveWrapper primitiveWrapper = (PrimitiveWrapper) scope.getInstance(PrimitiveWrapper.class, "com.torrodex.coach.presentation.di.qualifier.coaching.WeekIndex");
    // PlanWeekFragment__MemberInjector also looks up PlanWeekViewModel by class. The presenter and
    // fragment share one instance only if that binding is scoped and both lookups use the same
    // scope.
    PlanWeekViewModel viewModel = (PlanWeekViewModel) scope.getInstance(PlanWeekViewModel.class);
    WeekReplanInteractor weekReplanInteractor = (WeekReplanInteractor) scope.getInstance(WeekReplanInteractor.class);
    ProgramPlanUpdateInteractor programPlanUpdateInteractor = (ProgramPlanUpdateInteractor) scope.getInstance(ProgramPlanUpdateInteractor.class);
    UsernameTextFetcher usernameTextFetcher = (UsernameTextFetcher) scope.getInstance(UsernameTextFetcher.class);
    ChromaController chromaController = (ChromaController) scope.getInstance(ChromaController.class);
    LocalProgramInteractor localProgramInteractor = (LocalProgramInteractor) scope.getInstance(LocalProgramInteractor.class);
    SchedulersWrapper schedulers = (SchedulersWrapper) scope.getInstance(SchedulersWrapper.class);
    CoachingCatalogNavigationDelegate coachingCatalogNavigationDelegate = (CoachingCatalogNavigationDelegate) scope.getInstance(CoachingCatalogNavigationDelegate.class);
    CoachingBundleProvider coachingBundleProvider = (CoachingBundleProvider) scope.getInstance(CoachingBundleProvider.class);
    CoachingBundleParameters coachingBundleParameters = (CoachingBundleParameters) scope.getInstance(CoachingBundleParameters.class);
    ErrorPresentationHandler errorPresentationHandler = (ErrorPresentationHandler) scope.getInstance(ErrorPresentationHandler.class);
    NavigationManager navigationManager = (NavigationManager) scope.getInstance(NavigationManager.class);
    ActivityStateManager stateManager = (ActivityStateManager) scope.getInstance(ActivityStateManager.class);
    // The argument order must match the PlanWeekPresenter constructor's parameter list. Adding a
    // dependency therefore needs both a new lookup above and a new argument here.
    return new PlanWeekPresenter(primitiveWrapper, viewModel, weekReplanInteractor, programPlanUpdateInteractor, usernameTextFetcher, chromaController, localProgramInteractor, schedulers, coachingCatalogNavigationDelegate, coachingBundleProvider, coachingBundleParameters, errorPresentationHandler, navigationManager, stateManager);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
}
