/*
 * Builds an EventProcessorImplementation.Provider for a Toothpick scope by resolving
 * EventProcessorImplementation from that same scope and wrapping it. The provider therefore holds
 * whatever instance the scope supplies.
 */
package com.torrodex.coach.domain.activity.processing.coaching.events;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class EventProcessorImplementation$Provider__Factory implements Factory<EventProcessorImplementation.Provider> {

  @Override
  public EventProcessorImplementation.Provider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    EventProcessorImplementation implementation = (EventProcessorImplementation) targetScope.getInstance(EventProcessorImplementation.class);
    EventProcessorImplementation.Provider provider = new EventProcessorImplementation.Provider(implementation);
    return provider;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All annotation flags return false, so this factory declares no scope, singleton or releasable
   * behaviour for the provider itself.
   */
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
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
}
