/*
 * Supplies OpinionsInteractor to Toothpick, pulling its six collaborators from the requesting
 * scope: the user profile entry, review gateway, review stats interactor, opinions keeper,
 * opinions publisher and error classifier. The factory reports no scope, singleton or releasable
 * annotation, so Toothpick makes a new interactor per lookup. The keeper and publisher it receives
 * are whatever instances the scope binds for those types.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.gateways.ErrorClassifierApi;
import com.torrodex.coach.domain.gateways.ReviewGatewayApi;
import com.torrodex.coach.domain.opinions.OpinionsKeeper;
import com.torrodex.coach.domain.opinions.OpinionsPublisher;
import com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry;

import toothpick.Factory;
import toothpick.Scope;

public final class OpinionsInteractor__Factory implements Factory<OpinionsInteractor> {
  @Override
  public OpinionsInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    UserProfileEntry userProfileEntry = (UserProfileEntry) targetScope.getInstance(UserProfileEntry.class);
    ReviewGatewayApi reviewGatewayApi = (ReviewGatewayApi) targetScope.getInstance(ReviewGatewayApi.class);
    ReviewStatsInteractor reviewStatsInteractor = (ReviewStatsInteractor) targetScope.getInstance(ReviewStatsInteractor.class);
    OpinionsKeeper opinionsKeeper = (OpinionsKeeper) targetScope.getInstance(OpinionsKeeper.class);
    OpinionsPublisher opinionsPublisher = (OpinionsPublisher) targetScope.getInstance(OpinionsPublisher.class);
    ErrorClassifierApi errorClassifierApi = (ErrorClassifierApi) targetScope.getInstance(ErrorClassifierApi.class);
    // Each resolved dependency is passed in constructor order. If any getInstance call above
    // throws, the constructor is never reached, and a new constructor parameter needs its own
    // lookup line.
    return new OpinionsInteractor(userProfileEntry, reviewGatewayApi, reviewStatsInteractor, opinionsKeeper, opinionsPublisher, errorClassifierApi);
  }

  @Override
  public boolean hasReleasableAnnotation() {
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

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
