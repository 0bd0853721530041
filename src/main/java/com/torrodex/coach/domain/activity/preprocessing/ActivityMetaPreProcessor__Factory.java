/*
 * Assembles an ActivityMetaPreProcessor for Toothpick from five collaborators resolved in the
 * requesting scope: a DashboardSessionDataFactory, a CoachedActivityLoader, an ActivityProcessor,
 * a CoachedActivityProcessor and an ActivityInitialCountdownSource. They are fetched in
 * constructor order and passed positionally, and each createInstance call builds a new
 * preprocessor. Every scope, singleton and releasable query returns false.
 */
package com.torrodex.coach.domain.activity.preprocessing;

import com.torrodex.coach.domain.activity.processing.ActivityProcessor;
import com.torrodex.coach.domain.activity.processing.coaching.CoachedActivityProcessor;
import com.torrodex.coach.domain.activity.processing.coaching.loader.CoachedActivityLoader;
import com.torrodex.coach.domain.activity.processing.events.ActivityInitialCountdownSource;
import com.torrodex.coach.domain.dashboard.DashboardSessionDataFactory;

import toothpick.Factory;
import toothpick.Scope;

public final class ActivityMetaPreProcessor__Factory implements Factory<ActivityMetaPreProcessor> {

  @Override
  public ActivityMetaPreProcessor createInstance(Scope scope) {
    // getTargetScope returns its argument, so every dependency comes from the scope that asked for
    // the preprocessor.
    scope = getTargetScope(scope);
    DashboardSessionDataFactory dashboardDataFactory = (DashboardSessionDataFactory) scope.getInstance(DashboardSessionDataFactory.class);
    CoachedActivityLoader coachedActivityLoader = (CoachedActivityLoader) scope.getInstance(CoachedActivityLoader.class);
    ActivityProcessor activityProcessor = (ActivityProcessor) scope.getInstance(ActivityProcessor.class);
    CoachedActivityProcessor coachedActivityProcessor = (CoachedActivityProcessor) scope.getInstance(CoachedActivityProcessor.class);
    ActivityInitialCountdownSource activityInitialCountdownSource = (ActivityInitialCountdownSource) scope.getInstance(ActivityInitialCountdownSource.class);
    // The arguments are positional, so keep this order aligned with the ActivityMetaPreProcessor
    // constructor's parameters whenever either changes.
    return new ActivityMetaPreProcessor(
      dashboardDataFactory
      ,coachedActivityLoader
      ,activityProcessor
      ,coachedActivityProcessor
      ,activityInitialCountdownSource
      );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
