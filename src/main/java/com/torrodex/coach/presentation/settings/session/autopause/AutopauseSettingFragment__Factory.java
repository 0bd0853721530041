package com.torrodex.coach.presentation.settings.session.autopause;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Creates a new fragment on every call. Because every annotation flag returns false, Toothpick
 * never caches or releases the instance.
 */
@SuppressWarnings("hiding")
public final class AutopauseSettingFragment__Factory implements Factory<AutopauseSettingFragment> {
  private MemberInjector<AutopauseSettingFragment> memberInjector =
      new AutopauseSettingFragment__MemberInjector();

  @Override
  public AutopauseSettingFragment createInstance(Scope scope) {
    scope = getTargetScope(scope);
    AutopauseSettingFragment autopauseSettingFragment = new AutopauseSettingFragment();
    // Fields are filled only after construction, so the fragment's constructor cannot rely on
    // viewModel.
    memberInjector.inject(autopauseSettingFragment, scope);
    return autopauseSettingFragment;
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
