/*
 * Supplies UserAgreementsConverter to the Toothpick injector, resolving its one dependency, a
 * DCDataObjectMapper, from the requesting scope.
 */
package com.torrodex.coach.data.converter.user;

import com.torrodex.coach.data.local.linked.DCDataObjectMapper;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class UserAgreementsConverter__Factory implements Factory<UserAgreementsConverter> {
  @Override
  public UserAgreementsConverter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // If the scope chain has no binding for DCDataObjectMapper, this lookup fails and no converter
    // is built.
    DCDataObjectMapper mapper = targetScope.getInstance(DCDataObjectMapper.class);
    UserAgreementsConverter userAgreementsConverter = new UserAgreementsConverter(mapper);
    return userAgreementsConverter;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * False means the injector is not told to keep one shared instance, so every request runs
   * createInstance again.
   */
  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
