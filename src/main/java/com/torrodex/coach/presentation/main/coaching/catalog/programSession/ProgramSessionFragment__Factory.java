/*
 * Creates a ProgramSessionFragment for the Toothpick container in two steps: the no-argument
 * constructor builds the object, then the member injector fills its injected fields from the
 * target scope. The fragment is returned with those fields already set. The annotation flags all
 * report false, so it is neither scoped nor a singleton.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programSession;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("ALL") public final class ProgramSessionFragment__Factory implements Factory<com.torrodex.coach.presentation.main.coaching.catalog.programSession.ProgramSessionFragment> {
  /**
   * One injector is created per factory and reused for every fragment, since the injector keeps no
   * per-fragment state of its own.
   */
  private MemberInjector<com.torrodex.coach.presentation.main.coaching.catalog.programSession.ProgramSessionFragment> memberInjector = new com.torrodex.coach.presentation.main.coaching.catalog.programSession.ProgramSessionFragment__MemberInjector();

  @Override
  public ProgramSessionFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.torrodex.coach.presentation.main.coaching.catalog.programSession.ProgramSessionFragment programSessionFragment = new com.torrodex.coach.presentation.main.coaching.catalog.programSession.ProgramSessionFragment();
    // Injection must come after construction and before the return, so callers never see a
    // fragment with unset fields. A missing binding throws here.
    memberInjector.inject(programSessionFragment, targetScope);
    return programSessionFragment;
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
