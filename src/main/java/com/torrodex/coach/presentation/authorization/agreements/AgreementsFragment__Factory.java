/*
 * Creates AgreementsFragment objects for Toothpick by calling the no-argument constructor and then
 * injecting its fields through AgreementsFragment__MemberInjector, using the caller's scope as the
 * target because getTargetScope returns it unchanged.
 */
package com.torrodex.coach.presentation.authorization.agreements;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class AgreementsFragment__Factory implements Factory<AgreementsFragment> {
  private MemberInjector<AgreementsFragment> memberInjector = new AgreementsFragment__MemberInjector();

  @Override
  public AgreementsFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AgreementsFragment agreementsFragment = new AgreementsFragment();
    memberInjector.inject(agreementsFragment, targetScope);
    return agreementsFragment;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Every flag below returns false: AgreementsFragment carries no scope, singleton or releasable
   * marking for this factory to report.
   */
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
}
