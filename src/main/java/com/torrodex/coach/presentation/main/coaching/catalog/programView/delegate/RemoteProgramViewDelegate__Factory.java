/*
 * Builds a RemoteProgramViewDelegate for Toothpick. It resolves a converter, two interactors and a
 * catalog navigation delegate from the requesting scope, then passes them to the constructor. It
 * uses the same ProgramViewConverter and CoachingCatalogNavigationDelegate types as the local
 * variant, so changing either binding affects both delegates. Every annotation flag is false,
 * which leaves the delegate unscoped.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programView.delegate;

import com.torrodex.coach.domain.interactors.CoachingProgramInteractor;
import com.torrodex.coach.domain.interactors.ProgramPlanInteractor;
import com.torrodex.coach.presentation.common.coaching_catalog.CoachingCatalogNavigationDelegate;
import com.torrodex.coach.presentation.main.coaching.catalog.programView.ProgramViewConverter;

import toothpick.Factory;
import toothpick.Scope;

public final class RemoteProgramViewDelegate__Factory implements Factory<RemoteProgramViewDelegate> {
  @Override
  public RemoteProgramViewDelegate createInstance(Scope scope) {
    Scope toothpickRegistryTargetScope = getTargetScope(scope);
    ProgramViewConverter programViewConverter = toothpickRegistryTargetScope.getInstance(ProgramViewConverter.class);
    CoachingProgramInteractor coachingProgramInteractor = toothpickRegistryTargetScope.getInstance(CoachingProgramInteractor.class);
    ProgramPlanInteractor programPlanInteractor = toothpickRegistryTargetScope.getInstance(ProgramPlanInteractor.class);
    CoachingCatalogNavigationDelegate coachingCatalogNavigationDelegate = toothpickRegistryTargetScope.getInstance(CoachingCatalogNavigationDelegate.class);
    // Lookups run in the order written, so if an earlier getInstance throws, the later types are
    // never requested.
    return new RemoteProgramViewDelegate(programViewConverter, coachingProgramInteractor, programPlanInteractor, coachingCatalogNavigationDelegate);
  }

  /**
   * Returning the argument means no annotation sends creation to a different scope.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
}
