/*
 * Creates a UserDataLoader for Toothpick by resolving its eight constructor dependencies from the
 * given scope, in parameter order, and passing them to the constructor. The scope is used as is,
 * and every annotation flag returns false.
 */
package com.torrodex.coach.domain.user;

import toothpick.Factory;
import toothpick.Scope;

public final class UserDataLoader__Factory implements Factory<UserDataLoader> {
  @Override
  @SuppressWarnings("unchecked")
  public UserDataLoader createInstance(Scope scope) {
    // Because getTargetScope returns its argument, targetScope is the caller's scope.
    Scope targetScope = getTargetScope(scope);
    // ProgramPlanInteractor and FavoritesInteractor are also resolved by UserDataClearer__Factory
    // from the scope it is given.
    com.torrodex.coach.domain.interactors.ProgramPlanInteractor programPlanInteractor = (com.torrodex.coach.domain.interactors.ProgramPlanInteractor) targetScope.getInstance(com.torrodex.coach.domain.interactors.ProgramPlanInteractor.class);
    com.torrodex.coach.domain.gateways.CrashReportGatewayApi crashReportGatewayApi = (com.torrodex.coach.domain.gateways.CrashReportGatewayApi) targetScope.getInstance(com.torrodex.coach.domain.gateways.CrashReportGatewayApi.class);
    com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry userProfileEntry = (com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry) targetScope.getInstance(com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry.class);
    com.torrodex.coach.domain.interactors.FavoritesInteractor favoritesInteractor = (com.torrodex.coach.domain.interactors.FavoritesInteractor) targetScope.getInstance(com.torrodex.coach.domain.interactors.FavoritesInteractor.class);
    // LoginEventsPublisher__Factory, shown alongside, creates this type without any lookups.
    com.torrodex.coach.domain.user.LoginEventsPublisher loginEventsPublisher = (com.torrodex.coach.domain.user.LoginEventsPublisher) targetScope.getInstance(com.torrodex.coach.domain.user.LoginEventsPublisher.class);
    com.torrodex.coach.domain.gateways.AuthGatewayApi authGatewayApi = (com.torrodex.coach.domain.gateways.AuthGatewayApi) targetScope.getInstance(com.torrodex.coach.domain.gateways.AuthGatewayApi.class);
    // ErrorFormatHelper and BuildConfiguration are looked up the same way as the gateways, though
    // they come from the error-strategy and entities packages.
    com.torrodex.coach.domain.error.strategy.ErrorFormatHelper errorFormatHelper = (com.torrodex.coach.domain.error.strategy.ErrorFormatHelper) targetScope.getInstance(com.torrodex.coach.domain.error.strategy.ErrorFormatHelper.class);
    com.torrodex.coach.domain.entities.BuildConfiguration buildConfiguration = (com.torrodex.coach.domain.entities.BuildConfiguration) targetScope.getInstance(com.torrodex.coach.domain.entities.BuildConfiguration.class);
    // Arguments follow the constructor's order; any lookup that throws above stops construction
    // before this line.
    return new UserDataLoader(programPlanInteractor, crashReportGatewayApi, userProfileEntry, favoritesInteractor, loginEventsPublisher, authGatewayApi, errorFormatHelper, buildConfiguration);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // All five annotation flags return false, so Toothpick treats the type as unscoped,
    // non-singleton and non-releasable.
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
