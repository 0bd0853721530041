/*
 * Builds a MeasureCurveController from four scope lookups, UserProfileEntry,
 * SingleActivityProvider, SumUpStateProvider and SchedulersWrapper, passed in constructor order.
 * No member injection follows, and getTargetScope returns the scope it was given.
 */
package com.torrodex.coach.presentation.main.report.module.stats;

import toothpick.Factory;
import toothpick.Scope;

public final class MeasureCurveController__Factory implements Factory<MeasureCurveController> {
  @Override
  @SuppressWarnings("unchecked")
  public MeasureCurveController createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // StatsPresenter__Factory also asks its scope for SingleActivityProvider and
    // SumUpStateProvider. A controller built here from that scope shares those providers with the
    // presenter wherever the scope resolves them to one instance.
    MeasureCurveController measureCurveController = new MeasureCurveController(targetScope.getInstance(com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry.class), targetScope.getInstance(com.torrodex.coach.domain.boundaries.SingleActivityProvider.class), targetScope.getInstance(com.torrodex.coach.presentation.main.report.SumUpStateProvider.class), targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class));
    return measureCurveController;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
