/*
 * Builds UserAccountGateway instances for Toothpick: createInstance looks up a StdManager, a
 * DktLoginManager and a UserAccountPreferenceController in the scope it receives and passes them,
 * in that order, to the constructor. Each call yields a new gateway. All annotation flags are
 * false and getTargetScope leaves the scope as given.
 */
package com.torrodex.coach.data.gateway;

import com.torrodex.coach.data.preferences.UserAccountPreferenceController;
import com.torrodex.coach.sportstrackingdata.StdManager;
import com.torrodex.decathlonlogin.DktLoginManager;

import toothpick.Factory;
import toothpick.Scope;

public final class UserAccountGateway__Factory implements Factory<UserAccountGateway> {
  @Override
  public UserAccountGateway createInstance(Scope scope) {
    // If any of the three lookups fails, the exception reaches the caller and no gateway is made.
    Scope targetScope = getTargetScope(scope);
    Object parentImpl;
    parentImpl = targetScope.getInstance(StdManager.class);
    Object parentImpl_;
    parentImpl_ = targetScope.getInstance(DktLoginManager.class);
    Object parentImpl__;
    parentImpl__ = targetScope.getInstance(UserAccountPreferenceController.class);
    return new UserAccountGateway((StdManager) parentImpl, (DktLoginManager) parentImpl_, (UserAccountPreferenceController) parentImpl__);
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
