/*
 * Creates WelcomeEntry for the Toothpick injector by reading all eight constructor arguments from
 * the given scope, including the favorites, history and profile entries it reads from. It reports
 * that no scope or singleton annotation applies.
 */
package com.torrodex.coach.domain.personalized.entry.sections;

import com.torrodex.coach.domain.boundaries.PersonalizedCacheGatewayApi;
import com.torrodex.coach.domain.gateways.FeatureConfigurationGatewayApi;
import com.torrodex.coach.domain.gateways.SportResourcesGatewayApi;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.interactors.AppLanguageInteractor;
import com.torrodex.coach.domain.personalized.entry.info.UserFavoriteInfoEntry;
import com.torrodex.coach.domain.personalized.entry.info.UserLastSessionsInfoEntry;

import toothpick.Factory;
import toothpick.Scope;

public final class WelcomeEntry__Factory implements Factory<WelcomeEntry> {
  @Override
  public WelcomeEntry createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Arguments follow the constructor's order: image gateway, favorites entry, history entry,
    // profile entry, schedulers, cache gateway, feature configuration, language interactor. Any
    // change to the parameters must be matched here.
    WelcomeEntry instance = new WelcomeEntry(
        targetScope.getInstance(SportResourcesGatewayApi.class),
        targetScope.getInstance(UserFavoriteInfoEntry.class),
        targetScope.getInstance(UserLastSessionsInfoEntry.class),
        targetScope.getInstance(UserProfileEntry.class),
        targetScope.getInstance(SchedulersWrapper.class),
        targetScope.getInstance(PersonalizedCacheGatewayApi.class),
        targetScope.getInstance(FeatureConfigurationGatewayApi.class),
        targetScope.getInstance(AppLanguageInteractor.class)    );
    return instance;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Resolves every dependency in the scope passed in.
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // With the flags below, this reports no releasable, scope or singleton annotation, so this
    // factory marks WelcomeEntry as unscoped.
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

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
