/*
 * Builds StatsController objects for the Toothpick injector: createInstance pulls four
 * collaborators from the scope it is given and hands them to the constructor. All the flag methods
 * return false, so Toothpick gets no singleton, releasable or scope annotation for this binding.
 */
package com.torrodex.coach.presentation.main.report.module.stats;

import com.torrodex.coach.domain.boundaries.SingleActivityProvider;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.personalized.entry.sections.UserProfileEntry;
import com.torrodex.coach.presentation.main.report.SumUpStateProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class StatsController__Factory implements Factory<StatsController> {
  @SuppressWarnings("unchecked")
  @Override public StatsController createInstance(Scope scope) {
    // Dependencies are looked up in whichever scope the request arrived through, because
    // getTargetScope returns it unchanged.
    Scope targetScope = getTargetScope(scope);
    UserProfileEntry userProfileEntry = (UserProfileEntry) targetScope.getInstance(UserProfileEntry.class);
    SingleActivityProvider singleActivityProvider = (SingleActivityProvider) targetScope.getInstance(SingleActivityProvider.class);
    SumUpStateProvider sumUpStateProvider = (SumUpStateProvider) targetScope.getInstance(SumUpStateProvider.class);
    SchedulersWrapper schedulersWrapper = (SchedulersWrapper) targetScope.getInstance(SchedulersWrapper.class);
    // Arguments follow the constructor's parameter order.
    return new StatsController(userProfileEntry, singleActivityProvider, sumUpStateProvider, schedulersWrapper
    );
  }
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  /**
   * Together with the other flags, false here means no singleton caching is requested.
   */
  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
}
