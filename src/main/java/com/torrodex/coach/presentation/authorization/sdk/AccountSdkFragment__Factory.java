/*
 * Builds AccountSdkFragment objects for the Toothpick injector. createInstance calls the
 * no-argument constructor and then passes the fragment, with the requesting scope, to an
 * AccountSdkFragment__MemberInjector that fills its fields. Every annotation query returns false,
 * so no scoping or singleton caching is declared here.
 */
package com.torrodex.coach.presentation.authorization.sdk;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class AccountSdkFragment__Factory
    implements Factory<AccountSdkFragment> {
  private MemberInjector<AccountSdkFragment> memberInjector =
      new AccountSdkFragment__MemberInjector();

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public AccountSdkFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AccountSdkFragment accountSdkFragment = new AccountSdkFragment();
    // Injection finishes before the fragment is returned, so callers never receive it with unset
    // fields.
    memberInjector.inject(accountSdkFragment, targetScope);
    return accountSdkFragment;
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
