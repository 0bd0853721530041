/*
 * Creates a ProgramViewPresenter by resolving its twenty-four constructor dependencies from the
 * given scope, one getInstance call each, and passing them positionally. Two of them tie into this
 * package. ProgramViewViewModel is also read by the fragment's member injector.
 * ProgramViewConverter has a factory of its own here. A new presenter is built on every call, and
 * the annotation queries all return false, so the factory declares no singleton, releasable or
 * scope binding.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programView;

import com.torrodex.coach.domain.boundaries.CoachQuestionProvider;
import com.torrodex.coach.domain.boundaries.OpinionsProvider;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.interactors.AnalyticsInteractor;
import com.torrodex.coach.domain.interactors.ArticlesInteractor;
import com.torrodex.coach.domain.interactors.CoachingProgramInteractor;
import com.torrodex.coach.domain.interactors.ProgramPlanInteractor;
import com.torrodex.coach.domain.interactors.ReviewStatsInteractor;
import com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry;
import com.torrodex.coach.presentation.common.chroma.ChromaController;
import com.torrodex.coach.presentation.common.delegates.toolbar.FavoriteDelegate;
import com.torrodex.coach.presentation.common.offline.GlobalUserStateDelegate;
import com.torrodex.coach.presentation.common.offline.OnlineActionDelegate;
import com.torrodex.coach.presentation.manager.navigation.ArticlesOpinionsRouter;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class ProgramViewPresenter__Factory implements Factory<ProgramViewPresenter> {
  @Override public ProgramViewPresenter createInstance(Scope scope) {
    // getTargetScope returns its argument, so every lookup below runs in the caller's scope.
    Scope targetScope = getTargetScope(scope);
    // Lookups run top to bottom. The first one that throws aborts creation, and no presenter is
    // constructed.
    SchedulersWrapper parameter = targetScope.getInstance(SchedulersWrapper.class);
    CoachingProgramInteractor parameter1 = targetScope.getInstance(CoachingProgramInteractor.class);
    ArticlesOpinionsRouter parameter2 = targetScope.getInstance(ArticlesOpinionsRouter.class);
    ProgramPlanInteractor parameter3 = targetScope.getInstance(ProgramPlanInteractor.class);
    ArticlesInteractor parameter4 = targetScope.getInstance(ArticlesInteractor.class);
    OpinionsProvider parameter5 = targetScope.getInstance(OpinionsProvider.class);
    ReviewStatsInteractor parameter6 = targetScope.getInstance(ReviewStatsInteractor.class);
    CoachQuestionProvider parameter7 = targetScope.getInstance(CoachQuestionProvider.class);
    com.torrodex.coach.presentation.main.coaching.catalog.programView.ProgramViewViewModel parameter8 = targetScope.getInstance(com.torrodex.coach.presentation.main.coaching.catalog.programView.ProgramViewViewModel.class);
    // The converter is resolved through the scope rather than built here, so the scope's bindings
    // decide which instance is supplied, for example one made by ProgramViewConverter__Factory.
    com.torrodex.coach.presentation.main.coaching.catalog.programView.ProgramViewConverter parameter9 = targetScope.getInstance(com.torrodex.coach.presentation.main.coaching.catalog.programView.ProgramViewConverter.class);
    com.torrodex.coach.domain.interactors.LocalProgramInteractor parameter10 = targetScope.getInstance(com.torrodex.coach.domain.interactors.LocalProgramInteractor.class);
    com.torrodex.coach.domain.action.DelayedActionInteractor parameter11 = targetScope.getInstance(com.torrodex.coach.domain.action.DelayedActionInteractor.class);
    GlobalUserStateDelegate parameter12 = targetScope.getInstance(GlobalUserStateDelegate.class);
    OnlineActionDelegate parameter13 = targetScope.getInstance(OnlineActionDelegate.class);
    ChromaController parameter14 = targetScope.getInstance(ChromaController.class);
    com.torrodex.coach.presentation.common.coaching_catalog.CoachingCatalogNavigationDelegate parameter15 = targetScope.getInstance(com.torrodex.coach.presentation.common.coaching_catalog.CoachingCatalogNavigationDelegate.class);
    FavoriteDelegate parameter16 = targetScope.getInstance(FavoriteDelegate.class);
    AnalyticsInteractor parameter17 = targetScope.getInstance(AnalyticsInteractor.class);
    UserProfileEntry parameter18 = targetScope.getInstance(UserProfileEntry.class);
    // These last five dependencies, from CoachingBundleProvider through ActivityStateManager, are
    // also the last five arguments of ProgramSubGoalsPresenter, in the same order.
    com.torrodex.coach.domain.coaching.CoachingBundleProvider parameter19 = targetScope.getInstance(com.torrodex.coach.domain.coaching.CoachingBundleProvider.class);
    com.torrodex.coach.domain.coaching.CoachingBundleParameters parameter20 = targetScope.getInstance(com.torrodex.coach.domain.coaching.CoachingBundleParameters.class);
    com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler parameter21 = targetScope.getInstance(com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler.class);
    com.torrodex.coach.presentation.manager.navigation.NavigationManager parameter22 = targetScope.getInstance(com.torrodex.coach.presentation.manager.navigation.NavigationManager.class);
    com.torrodex.coach.presentation.manager.state.ActivityStateManager parameter23 = targetScope.getInstance(com.torrodex.coach.presentation.manager.state.ActivityStateManager.class);
    // Each argument sits in its constructor position, from parameter through parameter23. Adding
    // or reordering constructor parameters needs the matching change to both the lookups and this
    // call.
    return new ProgramViewPresenter(parameter, parameter1, parameter2, parameter3, parameter4, parameter5, parameter6, parameter7, parameter8, parameter9, parameter10, parameter11, parameter12, parameter13, parameter14, parameter15, parameter16, parameter17, parameter18, parameter19, parameter20, parameter21, parameter22, parameter23);
  }

  /**
   * The input scope is returned as is, so creation is never moved to a different scope. This
   * matches hasScopeAnnotation returning false.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five flags are false, so the binding is unscoped and non-releasable, and this factory is
   * asked for a fresh instance on each request.
   */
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
