/*
 * Toothpick factory for ManualSessionInteractor. It fetches each of the eight constructor
 * dependencies from the target scope and passes them in constructor order, building a new
 * interactor on every createInstance call. All annotation flags report false, and the target scope
 * is the one passed in, so dependencies resolve from whichever scope requests the interactor.
 */
package com.torrodex.coach.domain.manual_session;

import com.torrodex.coach.domain.activity.ActivityPublisher;
import com.torrodex.coach.domain.boundaries.SingleActivityProvider;
import com.torrodex.coach.domain.gateways.ErrorClassifierApi;
import com.torrodex.coach.domain.manual_session.entity.ManualSessionKeeper;
import com.torrodex.coach.domain.manual_session.entity.ManualSessionPublisher;
import com.torrodex.coach.domain.manual_session.entity.ManualSessionValidStatePublisher;
import com.torrodex.coach.domain.manual_session.model.ManualSessionConfig;

import toothpick.Factory;
import toothpick.Scope;

public final class ManualSessionInteractor__Factory implements Factory<ManualSessionInteractor> {
  @Override
  public ManualSessionInteractor createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The constructor reads the activity id and the mode from this config, so the scope's binding
    // decides between ADD and EDIT behaviour.
    ManualSessionConfig sessionConfig = targetScope.getInstance(ManualSessionConfig.class);
    ErrorClassifierApi errorClassifierApi = targetScope.getInstance(ErrorClassifierApi.class);
    ActivityPublisher activityPublisher = targetScope.getInstance(ActivityPublisher.class);
    ManualSessionKeeper keeper = targetScope.getInstance(ManualSessionKeeper.class);
    ManualSessionPublisher sessionPublisher = targetScope.getInstance(ManualSessionPublisher.class);
    ManualSessionValidStatePublisher validStatePublisher = targetScope.getInstance(ManualSessionValidStatePublisher.class);
    SportDataConverter sportDataConverter = targetScope.getInstance(SportDataConverter.class);
    SingleActivityProvider singleActivityProvider = targetScope.getInstance(SingleActivityProvider.class);
    // Each parameter has a distinct type, so a change to the constructor's signature that is not
    // reflected here fails to compile.
    return new ManualSessionInteractor(sessionConfig, errorClassifierApi, activityPublisher, keeper, sessionPublisher, validStatePublisher, sportDataConverter, singleActivityProvider);
  }

  /**
   * Together these false flags tell Toothpick that the class carries no scope, singleton or
   * releasable annotation.
   */
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
