/*
 * Toothpick factory that builds an HrEventsSource. It resolves the tracker, user profile entry,
 * preferred sensor, Bluetooth gateway and BLE logging gateway from the scope and passes them to
 * the constructor in that order.
 */
package com.torrodex.coach.domain.activity.processing.events.hr;

import com.torrodex.coach.domain.boundaries.DCPreferredSensor;
import com.torrodex.coach.domain.gateways.BleLoggingGatewayApi;
import com.torrodex.coach.domain.gateways.BluetoothGatewayApi;
import com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry;
import com.torrodex.coach.domain.tracking.DCTracker;

import toothpick.Factory;
import toothpick.Scope;

public final class HrEventsSource__Factory implements Factory<HrEventsSource> {
  @Override
  public HrEventsSource createInstance(Scope scope) {
    // getTargetScope returns the given scope, so every dependency comes from the caller's scope.
    Scope targetScope = getTargetScope(scope);
    DCTracker tracker = targetScope.getInstance(DCTracker.class);
    UserProfileEntry userProfileEntry = targetScope.getInstance(UserProfileEntry.class);
    DCPreferredSensor preferredSensor = targetScope.getInstance(DCPreferredSensor.class);
    BluetoothGatewayApi bluetoothGateway = targetScope.getInstance(BluetoothGatewayApi.class);
    BleLoggingGatewayApi bleLoggingGateway = targetScope.getInstance(BleLoggingGatewayApi.class);
    // The argument order must match the constructor's parameters, since the gateway parameters
    // differ only in type.
    return new HrEventsSource(tracker, userProfileEntry, preferredSensor, bluetoothGateway, bleLoggingGateway);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // All annotation flags are false, so Toothpick applies no scope, singleton or releasable
    // handling, and each call builds a new instance.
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
