/*
 * Builds DiscoverListFragment objects for Toothpick. createInstance runs the no-argument
 * constructor and then passes the fragment and scope to the member injector, which fills its
 * fields. All flag methods return false, so the fragment is tied to no scope and a new one is made
 * for each request.
 */
package com.torrodex.coach.presentation.settings.discover.list;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class DiscoverListFragment__Factory implements Factory<DiscoverListFragment> {

  /**
   * One injector is held per factory and reused for each fragment it builds.
   */
  private MemberInjector<DiscoverListFragment> memberInjector = new DiscoverListFragment__MemberInjector();

  @Override public DiscoverListFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    DiscoverListFragment discoverListFragment = new DiscoverListFragment();
    // Injected fields are set only after construction, so the constructor cannot rely on them.
    memberInjector.inject(discoverListFragment, targetScope);
    return discoverListFragment;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

}
