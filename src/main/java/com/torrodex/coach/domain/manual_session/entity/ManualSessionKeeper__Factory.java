/*
 * Builds a ManualSessionKeeper for Toothpick: createInstance resolves the converter, both
 * publishers, the validator and the sport resources gateway from the scope, in the constructor's
 * parameter order, and passes them in. The scope used is the one given, since getTargetScope
 * returns it unchanged.
 */
package com.torrodex.coach.domain.manual_session.entity;

import toothpick.Factory;
import toothpick.Scope;

public final class ManualSessionKeeper__Factory implements Factory<ManualSessionKeeper> {
  @Override
  @SuppressWarnings("unchecked")
  public ManualSessionKeeper createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.torrodex.coach.domain.manual_session.SportDataConverter param1 = targetScope.getInstance(com.torrodex.coach.domain.manual_session.SportDataConverter.class);
    com.torrodex.coach.domain.manual_session.entity.ManualSessionPublisher param2 = targetScope.getInstance(com.torrodex.coach.domain.manual_session.entity.ManualSessionPublisher.class);
    com.torrodex.coach.domain.manual_session.entity.ManualSessionValidStatePublisher param3 = targetScope.getInstance(com.torrodex.coach.domain.manual_session.entity.ManualSessionValidStatePublisher.class);
    com.torrodex.coach.domain.manual_session.entity.ManualSessionValidator param4 = targetScope.getInstance(com.torrodex.coach.domain.manual_session.entity.ManualSessionValidator.class);
    com.torrodex.coach.domain.gateways.SportResourcesGatewayApi param5 = targetScope.getInstance(com.torrodex.coach.domain.gateways.SportResourcesGatewayApi.class);
    // Because the constructor publishes an empty session, building the keeper here already pushes
    // values to whichever publisher instances the scope returned.
    return new ManualSessionKeeper(param1, param2, param3, param4, param5);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // Each of these flags returns false, so the factory itself asks for no releasable, singleton,
    // provides or scoped handling of the instances it creates.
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
