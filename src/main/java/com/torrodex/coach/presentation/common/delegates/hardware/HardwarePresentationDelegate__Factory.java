/*
 * Assembles a HardwarePresentationDelegate from eight scope bindings: the Android Context, the
 * selected sport, heart-rate sensor processing, the preferred sensor, activity pre-processing,
 * schedulers, the chroma controller and permissions. createInstance resolves them one by one from
 * the requesting scope, in constructor order, then calls the constructor once. Since no scope or
 * singleton flag is set, every request repeats all eight lookups and returns a separate delegate.
 */
package com.torrodex.coach.presentation.common.delegates.hardware;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class HardwarePresentationDelegate__Factory implements Factory<HardwarePresentationDelegate> {
  public HardwarePresentationDelegate createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // If any lookup throws, the remaining ones are skipped and no delegate is constructed.
    android.content.Context param1 = (android.content.Context)targetScope.getInstance(android.content.Context.class);
    com.torrodex.coach.domain.boundaries.SelectedSportProvider param2 = (com.torrodex.coach.domain.boundaries.SelectedSportProvider)targetScope.getInstance(com.torrodex.coach.domain.boundaries.SelectedSportProvider.class);
    com.torrodex.coach.domain.interactors.HrSensorProcessor param3 = (com.torrodex.coach.domain.interactors.HrSensorProcessor)targetScope.getInstance(com.torrodex.coach.domain.interactors.HrSensorProcessor.class);
    com.torrodex.coach.domain.boundaries.DCPreferredSensor param4 = (com.torrodex.coach.domain.boundaries.DCPreferredSensor)targetScope.getInstance(com.torrodex.coach.domain.boundaries.DCPreferredSensor.class);
    com.torrodex.coach.domain.activity.preprocessing.ActivityPreProcessingInteractor param5 = (com.torrodex.coach.domain.activity.preprocessing.ActivityPreProcessingInteractor)targetScope.getInstance(com.torrodex.coach.domain.activity.preprocessing.ActivityPreProcessingInteractor.class);
    com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper param6 = (com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper)targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    com.torrodex.coach.presentation.common.chroma.ChromaController param7 = (com.torrodex.coach.presentation.common.chroma.ChromaController)targetScope.getInstance(com.torrodex.coach.presentation.common.chroma.ChromaController.class);
    com.torrodex.coach.domain.boundaries.PermissionsProvider param8 = (com.torrodex.coach.domain.boundaries.PermissionsProvider)targetScope.getInstance(com.torrodex.coach.domain.boundaries.PermissionsProvider.class);
    // The eight values are passed by position, so the order of the lookups above must track the
    // constructor's parameter list.
    return new HardwarePresentationDelegate(param1, param2, param3, param4, param5, param6, param7, param8);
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
