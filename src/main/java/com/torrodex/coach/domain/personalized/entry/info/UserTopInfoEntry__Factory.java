/*
 * Builds UserTopInfoEntry for the Toothpick injector from four scope-resolved dependencies,
 * including the activity history entry it reads from. It reports no scope, singleton or releasable
 * annotation of any kind.
 */
package com.torrodex.coach.domain.personalized.entry.info;

import com.torrodex.coach.domain.boundaries.PersonalizedCacheGatewayApi;
import com.torrodex.coach.domain.boundaries.SingleActivityProvider;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Provides factory of {@link UserTopInfoEntry}
 */
public final class UserTopInfoEntry__Factory implements Factory<UserTopInfoEntry> {
  public boolean hasScopeAnnotation() {
    return false;
  }

  public boolean hasSingletonAnnotation() {
    return false;
  }

  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  public boolean hasReleasableAnnotation() {
    return false;
  }

  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  public UserTopInfoEntry createInstance(Scope scope) {
    // The target scope is the given scope unchanged.
    Scope targetScope = getTargetScope(scope);
    SingleActivityProvider singleActivityProvider = targetScope.getInstance(SingleActivityProvider.class);
    PersonalizedCacheGatewayApi personalizedCacheGateway = targetScope.getInstance(PersonalizedCacheGatewayApi.class);
    // The history entry is whatever instance this scope yields for UserLastSessionsInfoEntry. The
    // top-sports result follows that instance's runtime storage.
    UserLastSessionsInfoEntry historyInfoEntry = targetScope.getInstance(UserLastSessionsInfoEntry.class);
    SchedulersWrapper schedulersWrapper = targetScope.getInstance(SchedulersWrapper.class);
    return new UserTopInfoEntry(singleActivityProvider, personalizedCacheGateway, historyInfoEntry, schedulersWrapper);
  }

  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
