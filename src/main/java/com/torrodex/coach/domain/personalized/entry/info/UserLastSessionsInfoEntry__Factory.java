/*
 * Builds UserLastSessionsInfoEntry for the Toothpick injector from four scope-resolved
 * dependencies. It reports no scope, singleton or releasable annotation of any kind.
 */
package com.torrodex.coach.domain.personalized.entry.info;

import com.torrodex.coach.domain.boundaries.PersonalizedCacheGatewayApi;
import com.torrodex.coach.domain.gateways.HistoryGatewayApi;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.user.UserStateInteractor;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Provides factory of {@link UserLastSessionsInfoEntry}
 */
public final class UserLastSessionsInfoEntry__Factory implements Factory<UserLastSessionsInfoEntry> {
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

  public UserLastSessionsInfoEntry createInstance(Scope scope) {
    // The target scope is the given scope unchanged, so the dependencies come from the requesting
    // scope.
    Scope targetScope = getTargetScope(scope);
    PersonalizedCacheGatewayApi personalizedCacheGateway = targetScope.getInstance(PersonalizedCacheGatewayApi.class);
    HistoryGatewayApi historyGateway = targetScope.getInstance(HistoryGatewayApi.class);
    UserStateInteractor userInteractor = targetScope.getInstance(UserStateInteractor.class);
    SchedulersWrapper schedulersWrapper = targetScope.getInstance(SchedulersWrapper.class);
    // Arguments follow the constructor's order: cache, history gateway, user interactor, then
    // schedulers.
    return new UserLastSessionsInfoEntry(personalizedCacheGateway, historyGateway, userInteractor, schedulersWrapper);
  }

  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
