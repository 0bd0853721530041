/*
 * Supplies LocalProgramInteractor to Toothpick by resolving its seven collaborators from the scope
 * it is asked for: the program and program plan gateways, the session updater, the coaching
 * notification interactor, the personalized cache updater, the error classifier and the schedulers
 * wrapper. Every annotation flag returns false, so Toothpick treats the binding as unscoped and
 * calls createInstance on each request instead of keeping one instance.
 */
package com.torrodex.coach.domain.interactors;

import com.torrodex.coach.domain.gateways.ErrorClassifierApi;
import com.torrodex.coach.domain.gateways.ProgramGatewayApi;
import com.torrodex.coach.domain.gateways.ProgramPlanGatewayApi;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.personalized.PersonalizedCacheUpdater;
import com.torrodex.coach.domain.planification.ProgramPlanSessionUpdater;

import toothpick.Factory;
import toothpick.Scope;

public final class LocalProgramInteractor__Factory implements Factory<LocalProgramInteractor> {
  @Override
  public LocalProgramInteractor createInstance(Scope scope) {
    // getTargetScope returns the scope unchanged, so every dependency is looked up in the scope
    // that asked for the interactor.
    Scope targetScope = getTargetScope(scope);
    ProgramGatewayApi programGatewayApi = (ProgramGatewayApi) targetScope.getInstance(ProgramGatewayApi.class);
    ProgramPlanGatewayApi programPlanGatewayApi = (ProgramPlanGatewayApi) targetScope.getInstance(ProgramPlanGatewayApi.class);
    ProgramPlanSessionUpdater programPlanSessionUpdater = (ProgramPlanSessionUpdater) targetScope.getInstance(ProgramPlanSessionUpdater.class);
    CoachingNotificationInteractor coachingNotificationInteractor = (CoachingNotificationInteractor) targetScope.getInstance(CoachingNotificationInteractor.class);
    PersonalizedCacheUpdater personalizedCacheUpdater = (PersonalizedCacheUpdater) targetScope.getInstance(PersonalizedCacheUpdater.class);
    ErrorClassifierApi errorClassifierApi = (ErrorClassifierApi) targetScope.getInstance(ErrorClassifierApi.class);
    SchedulersWrapper schedulersWrapper = (SchedulersWrapper) targetScope.getInstance(SchedulersWrapper.class);
    // Arguments go in the constructor's parameter order. A new constructor parameter needs a
    // matching getInstance line above. If any lookup throws, creation stops before the constructor
    // runs.
    return new LocalProgramInteractor(programGatewayApi, programPlanGatewayApi, programPlanSessionUpdater, coachingNotificationInteractor, personalizedCacheUpdater, errorClassifierApi, schedulersWrapper);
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
