/*
 * Builds SessionSettingsActivity objects for Toothpick. createInstance calls the no-argument
 * constructor, then lets SessionSettingsActivity__MemberInjector fill its fields from the
 * unchanged scope. Every annotation flag is false, so the activity is treated as unscoped.
 */
package com.torrodex.coach.presentation.settings.session;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class SessionSettingsActivity__Factory implements Factory<SessionSettingsActivity> {

  /**
   * Created once with the factory and reused for each activity it builds.
   */
  private MemberInjector<SessionSettingsActivity> memberInjector = new SessionSettingsActivity__MemberInjector();

  @Override
  public SessionSettingsActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SessionSettingsActivity target = new SessionSettingsActivity();
    // Fields are set only after construction, so the constructor cannot use viewModel or
    // base-class injected fields.
    memberInjector.inject(target, targetScope);
    return target;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
