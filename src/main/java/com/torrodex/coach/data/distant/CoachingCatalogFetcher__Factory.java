/*
 * Supplies CoachingCatalogFetcher to the Toothpick injector. It resolves an Android Context, a
 * CoachingApiManager, a HackModeSaver and a LinkedCoachingIdsReader from the requesting scope and
 * passes them to the constructor in that order. No flag is set, so the injector neither caches nor
 * releases the result.
 */
package com.torrodex.coach.data.distant;

import android.content.Context;

import com.torrodex.coach.coaching.CoachingApiManager;
import com.torrodex.coach.data.local.linked.LinkedCoachingIdsReader;
import com.torrodex.coach.domain.gateways.HackModeSaver;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class CoachingCatalogFetcher__Factory implements Factory<CoachingCatalogFetcher> {
  @Override
  public CoachingCatalogFetcher createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Context is looked up by its class like any other binding, so the scope chain must hold a
    // binding for Context.
    Context context = targetScope.getInstance(Context.class);
    CoachingApiManager coachingApiManager = targetScope.getInstance(CoachingApiManager.class);
    HackModeSaver hackModeSaver = targetScope.getInstance(HackModeSaver.class);
    LinkedCoachingIdsReader linkedCoachingIdsReader = targetScope.getInstance(LinkedCoachingIdsReader.class);
    CoachingCatalogFetcher coachingCatalogFetcher = new CoachingCatalogFetcher(context, coachingApiManager, hackModeSaver, linkedCoachingIdsReader);
    return coachingCatalogFetcher;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * Returning false here means a new fetcher is made for every injection.
   */
  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
