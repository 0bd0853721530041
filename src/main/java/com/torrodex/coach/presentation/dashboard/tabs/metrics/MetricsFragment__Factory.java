/*
 * Creates MetricsFragment objects for the Toothpick injector: createInstance builds the fragment
 * with its no-argument constructor, then passes it to a MetricsFragment__MemberInjector that fills
 * its injected fields from the scope. Each annotation query returns false, so the factory marks
 * the fragment as neither singleton, scoped nor releasable.
 */
package com.torrodex.coach.presentation.dashboard.tabs.metrics;

import androidx.annotation.Keep;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@Keep
@SuppressWarnings("ALL") // Auto-generated file
public final class MetricsFragment__Factory implements Factory<com.torrodex.coach.presentation.dashboard.tabs.metrics.MetricsFragment> {

  private MemberInjector<com.torrodex.coach.presentation.dashboard.tabs.metrics.MetricsFragment> memberInjector = new com.torrodex.coach.presentation.dashboard.tabs.metrics.MetricsFragment__MemberInjector();

  @Override
  public com.torrodex.coach.presentation.dashboard.tabs.metrics.MetricsFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    com.torrodex.coach.presentation.dashboard.tabs.metrics.MetricsFragment instance = new com.torrodex.coach.presentation.dashboard.tabs.metrics.MetricsFragment();
    // Fields are injected only after the constructor returns, so the fragment's constructor cannot
    // use them.
    memberInjector.inject(instance, targetScope);
    return instance;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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

}
