/*
 * Creates ProgramsUnderwayEntry for the Toothpick injector by reading each constructor argument
 * from the scope it is given, and reports that no scope or singleton annotation applies.
 */
package com.torrodex.coach.domain.personalized.entry.sections;

import com.torrodex.coach.domain.boundaries.PersonalizedCacheGatewayApi;
import com.torrodex.coach.domain.gateways.ProgramGatewayApi;
import com.torrodex.coach.domain.gateways.ProgramPlanGatewayApi;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.interactors.ProgramPlanInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class ProgramsUnderwayEntry__Factory implements Factory<ProgramsUnderwayEntry> {
  @Override
  public ProgramsUnderwayEntry createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Arguments are resolved in the constructor's order: interactor, program gateway, plan
    // gateway, cache gateway, schedulers. Reordering the parameters means this call must follow.
    ProgramsUnderwayEntry instance = new ProgramsUnderwayEntry(
        targetScope.getInstance(ProgramPlanInteractor.class),
        targetScope.getInstance(ProgramGatewayApi.class),
        targetScope.getInstance(ProgramPlanGatewayApi.class),
        targetScope.getInstance(PersonalizedCacheGatewayApi.class),
        targetScope.getInstance(SchedulersWrapper.class)    );
    return instance;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Dependencies are resolved in the caller's own scope, not in a parent scope.
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // Together with the flags below, this reports the class as having no releasable, scope or
    // singleton annotation, so Toothpick treats it as unscoped.
    return false;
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
}
