/*
 * Creates an EventProcessorImplementation for a Toothpick scope by resolving its
 * CoachingMilestoneSource from that scope and passing it to the constructor. All annotation flags
 * report false, so the factory declares no scope, singleton or releasable behaviour.
 */
package com.torrodex.coach.domain.activity.processing.coaching.events;

import com.torrodex.coach.domain.activity.processing.coaching.sources.CoachingMilestoneSource;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class EventProcessorImplementation__Factory implements Factory<EventProcessorImplementation> {

  @Override
  public EventProcessorImplementation createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    CoachingMilestoneSource coachingMilestoneSource = (CoachingMilestoneSource) targetScope.getInstance(CoachingMilestoneSource.class);
    // The instance starts with no milestone subscription; initialize() must be called before
    // milestone values flush any events.
    EventProcessorImplementation eventProcessorImplementation = new EventProcessorImplementation(coachingMilestoneSource);
    return eventProcessorImplementation;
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
