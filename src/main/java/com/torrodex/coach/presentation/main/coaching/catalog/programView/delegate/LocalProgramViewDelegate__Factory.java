/*
 * Builds a LocalProgramViewDelegate for Toothpick. It asks the requesting scope for the delegate's
 * three dependencies and passes them to the constructor in the order the constructor declares. All
 * annotation flags report false, so Toothpick treats the delegate as unscoped and does not cache
 * it.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programView.delegate;

import com.torrodex.coach.domain.interactors.LocalProgramInteractor;
import com.torrodex.coach.presentation.common.coaching_catalog.CoachingCatalogNavigationDelegate;
import com.torrodex.coach.presentation.main.coaching.catalog.programView.ProgramViewConverter;

import toothpick.Factory;
import toothpick.Scope;

public final class LocalProgramViewDelegate__Factory implements Factory<LocalProgramViewDelegate> {
  @Override
  public LocalProgramViewDelegate createInstance(Scope scope) {
    // getTargetScope returns the given scope unchanged, so lookups start there and fall back to
    // its parent scopes.
    Scope toothpickRegistryTargetScope = getTargetScope(scope);
    ProgramViewConverter programViewConverter = toothpickRegistryTargetScope.getInstance(ProgramViewConverter.class);
    CoachingCatalogNavigationDelegate catalogNavigationDelegate = toothpickRegistryTargetScope.getInstance(CoachingCatalogNavigationDelegate.class);
    LocalProgramInteractor localProgramInteractor = toothpickRegistryTargetScope.getInstance(LocalProgramInteractor.class);
    // If any lookup above throws, this constructor never runs and no partly wired delegate is
    // returned.
    return new LocalProgramViewDelegate(programViewConverter, catalogNavigationDelegate, localProgramInteractor);
  }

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
