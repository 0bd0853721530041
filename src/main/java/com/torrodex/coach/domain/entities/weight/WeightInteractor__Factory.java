/*
 * Looks up the seven dependencies of WeightInteractor in one scope and builds a new interactor
 * from them on each createInstance call. The pool built by WeightDataPool__Factory also asks its
 * scope for a WeightDataPublisher. Like the other factories here, this one uses the caller's own
 * scope as the target and sets every annotation flag to false.
 */
package com.torrodex.coach.domain.entities.weight;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory of WeightInteractor: builds it with its constructor's dependencies from the caller's scope.
 */
public final class WeightInteractor__Factory implements Factory<WeightInteractor> {

  @SuppressWarnings({ "unchecked", "rawtypes" })
  @Override public WeightInteractor createInstance(Scope scope) {
    final Scope scope$$ = getTargetScope(scope);
    com.torrodex.coach.domain.gateways.WeightGatewayApi weightGateway = scope$$.getInstance(com.torrodex.coach.domain.gateways.WeightGatewayApi.class);
    com.torrodex.coach.domain.user.UserManager userManager = scope$$.getInstance(com.torrodex.coach.domain.user.UserManager.class);
    com.torrodex.coach.domain.user.UserStateInteractor userInteractor = scope$$.getInstance(com.torrodex.coach.domain.user.UserStateInteractor.class);
    // The pool and the publisher are requested separately. Whether the interactor and the pool end
    // up with one shared publisher depends on how the scope binds WeightDataPublisher, because its
    // factory declares no singleton.
    com.torrodex.coach.domain.entities.weight.entity.WeightDataPool dataPool = scope$$.getInstance(com.torrodex.coach.domain.entities.weight.entity.WeightDataPool.class);
    com.torrodex.coach.domain.entities.weight.entity.WeightDataPublisher weightDataPublisher = scope$$.getInstance(com.torrodex.coach.domain.entities.weight.entity.WeightDataPublisher.class);
    com.torrodex.coach.domain.action.ActionPool actionPool = scope$$.getInstance(com.torrodex.coach.domain.action.ActionPool.class);
    com.torrodex.coach.domain.gateways.ErrorClassifierApi errorClassifier = scope$$.getInstance(com.torrodex.coach.domain.gateways.ErrorClassifierApi.class);
    // The argument order is positional and must follow the constructor's parameter order.
    return new WeightInteractor(weightGateway, userManager, userInteractor, dataPool, weightDataPublisher, actionPool, errorClassifier);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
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

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
