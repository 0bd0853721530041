/*
 * Creates a BluetoothPresenterDelegate by resolving a permissions provider, a chroma controller
 * and a heart-rate sensor processor from the Toothpick scope it is handed. No scope, singleton or
 * releasable flag is set, so the injector builds a new delegate on each request instead of caching
 * one.
 */
package com.torrodex.coach.presentation.common.delegates.bluetooth;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class BluetoothPresenterDelegate__Factory implements Factory<BluetoothPresenterDelegate> {
  public BluetoothPresenterDelegate createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.torrodex.coach.domain.boundaries.PermissionsProvider param1 = (com.torrodex.coach.domain.boundaries.PermissionsProvider)targetScope.getInstance(com.torrodex.coach.domain.boundaries.PermissionsProvider.class);
    com.torrodex.coach.presentation.common.chroma.ChromaController param2 = (com.torrodex.coach.presentation.common.chroma.ChromaController)targetScope.getInstance(com.torrodex.coach.presentation.common.chroma.ChromaController.class);
    com.torrodex.coach.domain.interactors.HrSensorProcessor param3 = (com.torrodex.coach.domain.interactors.HrSensorProcessor)targetScope.getInstance(com.torrodex.coach.domain.interactors.HrSensorProcessor.class);
    return new BluetoothPresenterDelegate(param1, param2, param3);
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
