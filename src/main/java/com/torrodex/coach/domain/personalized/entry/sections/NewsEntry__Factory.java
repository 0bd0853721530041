/*
 * Builds NewsEntry objects for the Toothpick dependency-injection library. createInstance resolves
 * the article gateway, coaching provider, language interactor, cache gateway and schedulers from
 * the scope, then calls the constructor with them in its parameter order. All annotation flags are
 * false, and getTargetScope returns the scope it receives, so each call yields a new entry wired
 * from the caller's scope.
 */
package com.torrodex.coach.domain.personalized.entry.sections;

import com.torrodex.coach.domain.boundaries.CoachingProvider;
import com.torrodex.coach.domain.boundaries.PersonalizedCacheGatewayApi;
import com.torrodex.coach.domain.gateways.ArticlesGatewayApi;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.interactors.AppLanguageInteractor;

import toothpick.Factory;
import toothpick.Scope;

public final class NewsEntry__Factory implements Factory<NewsEntry> {
  @Override
  @SuppressWarnings("unchecked")
  public NewsEntry createInstance(Scope scope) {
    // Since getTargetScope is the identity, this is the scope passed in by the caller.
    Scope targetScope = getTargetScope(scope);
    ArticlesGatewayApi articlesGateway = (ArticlesGatewayApi) targetScope.getInstance(ArticlesGatewayApi.class);
    CoachingProvider coachingProvider = (CoachingProvider) targetScope.getInstance(CoachingProvider.class);
    AppLanguageInteractor languageProvider = (AppLanguageInteractor) targetScope.getInstance(AppLanguageInteractor.class);
    PersonalizedCacheGatewayApi personalizedCacheGateway = (PersonalizedCacheGatewayApi) targetScope.getInstance(PersonalizedCacheGatewayApi.class);
    SchedulersWrapper schedulers = (SchedulersWrapper) targetScope.getInstance(SchedulersWrapper.class);
    // The order must match NewsEntry's constructor: gateway, provider, language, cache gateway,
    // schedulers.
    return new NewsEntry(articlesGateway, coachingProvider, languageProvider, personalizedCacheGateway, schedulers);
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

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
