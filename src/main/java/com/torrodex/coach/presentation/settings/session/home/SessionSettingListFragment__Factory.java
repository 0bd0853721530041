package com.torrodex.coach.presentation.settings.session.home;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Creates a new fragment on every call. Because every annotation flag returns false, Toothpick
 * never caches or releases the instance.
 */
@SuppressWarnings("hiding")
public final class SessionSettingListFragment__Factory implements Factory<SessionSettingListFragment> {
  private MemberInjector<SessionSettingListFragment> memberInjector =
      new SessionSettingListFragment__MemberInjector();

  @Override
  public SessionSettingListFragment createInstance(Scope scope) {
    scope = getTargetScope(scope);
    SessionSettingListFragment sessionSettingListFragment = new SessionSettingListFragment();
    // Fields are filled only after construction, so the fragment's constructor cannot rely on
    // viewModel.
    memberInjector.inject(sessionSettingListFragment, scope);
    return sessionSettingListFragment;
  }

  /**
   * This module does not have a scope annotation: this implies that a particular instance will be
   * created for each caller. Thus no need to support scope reopening, return the scope as is.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
