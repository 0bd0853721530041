/*
 * Builds DiscoverPreviewFragment objects for Toothpick. createInstance calls the no-argument
 * constructor, then hands the object and the unchanged scope to
 * DiscoverPreviewFragment__MemberInjector. Every annotation flag returns false, so the class is
 * treated as unscoped.
 */
package com.torrodex.coach.presentation.settings.discover.preview;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class DiscoverPreviewFragment__Factory implements Factory<DiscoverPreviewFragment> {

  /**
   * Created once with the factory and reused for every fragment it builds.
   */
  private MemberInjector<DiscoverPreviewFragment> memberInjector = new DiscoverPreviewFragment__MemberInjector();

  @Override
  public DiscoverPreviewFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    DiscoverPreviewFragment target = new DiscoverPreviewFragment();
    // Fields are set only after construction, so the constructor cannot rely on viewModel or any
    // base-class injected field.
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
