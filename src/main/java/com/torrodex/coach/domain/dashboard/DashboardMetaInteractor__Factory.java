/*
 * Toothpick factory for DashboardMetaInteractor. createInstance resolves the processing interactor
 * and the meta pre-processor from the scope it is given and passes them, in that order, to the
 * constructor. getTargetScope returns the passed scope unchanged. Every annotation flag returns
 * false, which tells Toothpick the class carries no singleton, scope, releasable or provides
 * annotation.
 */
package com.torrodex.coach.domain.dashboard;

import com.torrodex.coach.domain.activity.preprocessing.ActivityMetaPreProcessor;
import com.torrodex.coach.domain.interactors.DashboardActivityProcessingInteractor;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class DashboardMetaInteractor__Factory implements Factory<com.torrodex.coach.domain.dashboard.DashboardMetaInteractor> {
  @Override
  public DashboardMetaInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.torrodex.coach.domain.interactors.DashboardActivityProcessingInteractor param1 = targetScope.getInstance(com.torrodex.coach.domain.interactors.DashboardActivityProcessingInteractor.class);
    com.torrodex.coach.domain.activity.preprocessing.ActivityMetaPreProcessor param2 = targetScope.getInstance(com.torrodex.coach.domain.activity.preprocessing.ActivityMetaPreProcessor.class);
    return new DashboardMetaInteractor(param1, param2);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
