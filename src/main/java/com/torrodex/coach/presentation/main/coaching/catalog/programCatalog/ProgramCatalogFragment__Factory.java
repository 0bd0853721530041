/*
 * Creates a ProgramCatalogFragment with its no-argument constructor, then fills its injected
 * fields through ProgramCatalogFragment__MemberInjector using the caller's scope. Every annotation
 * flag is false, so the fragment is not held in any scope.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programCatalog;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ProgramCatalogFragment__Factory implements Factory<ProgramCatalogFragment> {
  /**
   * One injector serves every instance this factory creates.
   */
  private MemberInjector<ProgramCatalogFragment> memberInjector = new ProgramCatalogFragment__MemberInjector();

  @Override
  public ProgramCatalogFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ProgramCatalogFragment programCatalogFragment = new ProgramCatalogFragment();
    // Injection finishes before the fragment is returned, so callers never receive it with
    // viewModel still unset.
    memberInjector.inject(programCatalogFragment, targetScope);
    return programCatalogFragment;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
