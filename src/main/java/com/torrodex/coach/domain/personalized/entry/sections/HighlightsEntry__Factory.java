/*
 * Builds HighlightsEntry objects for the Toothpick dependency-injection library. createInstance
 * looks up the five constructor dependencies from the scope that getTargetScope returns, then
 * passes them to the constructor. Every annotation flag method returns false, so the factory
 * reports no singleton, releasable or scope annotation. getTargetScope returns the scope it was
 * given, so dependencies come from whichever scope asked for the entry.
 */
package com.torrodex.coach.domain.personalized.entry.sections;

import com.torrodex.coach.domain.boundaries.CoachingProvider;
import com.torrodex.coach.domain.boundaries.PersonalizedCacheGatewayApi;
import com.torrodex.coach.domain.gateways.ArticlesGatewayApi;
import com.torrodex.coach.domain.gateways.CoachingCatalogFetcherGateway;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;

import toothpick.Factory;
import toothpick.Scope;

public final class HighlightsEntry__Factory implements Factory<HighlightsEntry> {
  @Override
  @SuppressWarnings("unchecked")
  public HighlightsEntry createInstance(Scope scope) {
    // getTargetScope returns its argument unchanged, so every lookup below uses the requesting
    // scope.
    Scope targetScope = getTargetScope(scope);
    // Each lookup is keyed by the interface class, so the scope must hold a binding for each of
    // these five types before an entry can be built.
    PersonalizedCacheGatewayApi personalizedCacheGatewayApi = (PersonalizedCacheGatewayApi) targetScope.getInstance(PersonalizedCacheGatewayApi.class);
    SchedulersWrapper schedulersWrapper = (SchedulersWrapper) targetScope.getInstance(SchedulersWrapper.class);
    CoachingCatalogFetcherGateway coachingCatalogFetcherGateway = (CoachingCatalogFetcherGateway) targetScope.getInstance(CoachingCatalogFetcherGateway.class);
    CoachingProvider coachingProvider = (CoachingProvider) targetScope.getInstance(CoachingProvider.class);
    ArticlesGatewayApi articlesGateway = (ArticlesGatewayApi) targetScope.getInstance(ArticlesGatewayApi.class);
    // Arguments follow the constructor's parameter order, and a new object is built on each call
    // with nothing cached here.
    return new HighlightsEntry(personalizedCacheGatewayApi, schedulersWrapper, coachingCatalogFetcherGateway, coachingProvider, articlesGateway);
  }

  /**
   * This and the next four flags all return false, matching an entry class that carries no scope
   * or singleton annotation.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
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

  /**
   * Identity mapping: no parent or annotated scope is searched for first.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
