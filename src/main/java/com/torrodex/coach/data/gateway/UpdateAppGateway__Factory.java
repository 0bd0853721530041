/*
 * Supplies UpdateAppGateway objects to Toothpick, taking a BuildConfiguration and an
 * UpdateAppPreferences from the given scope and constructing a new gateway with them on each call.
 * The annotation queries all return false and getTargetScope returns its argument.
 */
package com.torrodex.coach.data.gateway;

import com.torrodex.coach.data.preferences.UpdateAppPreferences;
import com.torrodex.coach.domain.entities.BuildConfiguration;

import toothpick.Factory;
import toothpick.Scope;

public final class UpdateAppGateway__Factory implements Factory<UpdateAppGateway> {
  @Override
  public UpdateAppGateway createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object parentImpl;
    parentImpl = targetScope.getInstance(BuildConfiguration.class);
    // The preferences are held in a typed local because getInstance already returns the requested
    // class, so only the first argument needs a cast.
    UpdateAppPreferences preferences = targetScope.getInstance(UpdateAppPreferences.class);
    return new UpdateAppGateway((BuildConfiguration) parentImpl, preferences);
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

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
