/*
 * Creates LocalProgramSessionBundleInteractor for Toothpick by looking up the user profile entry,
 * the program storage gateway and the error classifier in the given scope. Every annotation flag
 * is false, so the binding is unscoped and each request yields a new interactor, which in turn
 * builds its own error helper.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.gateways.ErrorClassifierApi;
import com.torrodex.coach.domain.gateways.ProgramGatewayApi;
import com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry;

import toothpick.Factory;
import toothpick.Scope;

public final class LocalProgramSessionBundleInteractor__Factory implements Factory<LocalProgramSessionBundleInteractor> {
  @Override
  public LocalProgramSessionBundleInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    UserProfileEntry userProfileEntry = (UserProfileEntry) targetScope.getInstance(UserProfileEntry.class);
    ProgramGatewayApi programGatewayApi = (ProgramGatewayApi) targetScope.getInstance(ProgramGatewayApi.class);
    ErrorClassifierApi errorClassifierApi = (ErrorClassifierApi) targetScope.getInstance(ErrorClassifierApi.class);
    // The argument order must follow the constructor: profile entry, program gateway, then error
    // classifier.
    return new LocalProgramSessionBundleInteractor(userProfileEntry, programGatewayApi, errorClassifierApi);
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

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
