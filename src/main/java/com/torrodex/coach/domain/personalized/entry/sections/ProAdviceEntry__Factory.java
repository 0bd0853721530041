/*
 * Builds ProAdviceEntry objects for the Toothpick dependency-injection library. createInstance
 * resolves ten dependencies from the scope and passes them to the constructor in its parameter
 * order. These are the article, program and feature-configuration gateways, the language
 * interactor, the coaching provider, the favourite and top sport info entries, the
 * underway-programs entry, the cache gateway and the schedulers. All annotation flags are false
 * and getTargetScope returns the caller's scope, so each call creates a separate entry. The info
 * entries it receives are resolved from that same scope, whatever their own factories decide.
 */
package com.torrodex.coach.domain.personalized.entry.sections;

import com.torrodex.coach.domain.boundaries.CoachingProvider;
import com.torrodex.coach.domain.boundaries.PersonalizedCacheGatewayApi;
import com.torrodex.coach.domain.gateways.ArticlesGatewayApi;
import com.torrodex.coach.domain.gateways.FeatureConfigurationGatewayApi;
import com.torrodex.coach.domain.gateways.ProgramGatewayApi;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.interactors.AppLanguageInteractor;
import com.torrodex.coach.domain.personalized.entry.info.UserFavoriteInfoEntry;
import com.torrodex.coach.domain.personalized.entry.info.UserTopInfoEntry;

import toothpick.Factory;
import toothpick.Scope;

public final class ProAdviceEntry__Factory implements Factory<ProAdviceEntry> {
  @Override
  @SuppressWarnings("unchecked")
  public ProAdviceEntry createInstance(Scope scope) {
    // getTargetScope is the identity, so every lookup below uses the scope passed in.
    Scope targetScope = getTargetScope(scope);
    ArticlesGatewayApi articlesGateway = (ArticlesGatewayApi) targetScope.getInstance(ArticlesGatewayApi.class);
    AppLanguageInteractor languageProvider = (AppLanguageInteractor) targetScope.getInstance(AppLanguageInteractor.class);
    ProgramGatewayApi programStorage = (ProgramGatewayApi) targetScope.getInstance(ProgramGatewayApi.class);
    CoachingProvider coachingProvider = (CoachingProvider) targetScope.getInstance(CoachingProvider.class);
    UserFavoriteInfoEntry favoriteInfoEntry = (UserFavoriteInfoEntry) targetScope.getInstance(UserFavoriteInfoEntry.class);
    UserTopInfoEntry topSportEntry = (UserTopInfoEntry) targetScope.getInstance(UserTopInfoEntry.class);
    // ProgramsUnderwayEntry is looked up by its concrete class, so that class itself must be
    // resolvable from the scope.
    ProgramsUnderwayEntry underwayEntry = (ProgramsUnderwayEntry) targetScope.getInstance(ProgramsUnderwayEntry.class);
    PersonalizedCacheGatewayApi personalizedCacheGateway = (PersonalizedCacheGatewayApi) targetScope.getInstance(PersonalizedCacheGatewayApi.class);
    FeatureConfigurationGatewayApi featureConfigurationGateway = (FeatureConfigurationGatewayApi) targetScope.getInstance(FeatureConfigurationGatewayApi.class);
    SchedulersWrapper schedulers = (SchedulersWrapper) targetScope.getInstance(SchedulersWrapper.class);
    // The order matters: several parameters share gateway-like roles, and a swapped pair would
    // compile only if the types matched, so keep this list in step with the constructor.
    return new ProAdviceEntry(articlesGateway, languageProvider, programStorage, coachingProvider, favoriteInfoEntry, topSportEntry, underwayEntry, personalizedCacheGateway, featureConfigurationGateway, schedulers);
  }

  /**
   * This and the following flags report no singleton, releasable or scope annotation for
   * ProAdviceEntry.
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
   * No other scope is searched for; dependencies resolve from the requesting scope.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
