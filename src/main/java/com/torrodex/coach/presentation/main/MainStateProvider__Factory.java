/*
 * Builds a MainStateProvider from three event sources in the given scope. Two of them are the
 * orientation and statistics state Delegate types that the landscape state provider also takes,
 * and the third is ShareTooltipEvents.NoOpDelegate. The caller's scope is used directly, and every
 * flag method returns false.
 */
package com.torrodex.coach.presentation.main;

import com.torrodex.coach.presentation.common.android.orientation.OrientationEvents;
import com.torrodex.coach.presentation.main.report.sumup.tooltip.ShareTooltipEvents;
import com.torrodex.coach.presentation.main.statistics.StatisticsStateEvents;

import toothpick.Scope;

@SuppressWarnings("ALL")
public final class MainStateProvider__Factory implements toothpick.Factory<com.torrodex.coach.presentation.main.MainStateProvider> {

  @Override
  public com.torrodex.coach.presentation.main.MainStateProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    OrientationEvents.Delegate orientationEvents = targetScope.getInstance(com.torrodex.coach.presentation.common.android.orientation.OrientationEvents.Delegate.class);
    StatisticsStateEvents.Delegate statisticsStateEvents = targetScope.getInstance(com.torrodex.coach.presentation.main.statistics.StatisticsStateEvents.Delegate.class);
    // The lookup asks for the nested NoOpDelegate type, not a general ShareTooltipEvents binding.
    // Whatever is bound to NoOpDelegate is what the constructor receives as its third argument,
    // here held in shareTooltipStateObservable.
    ShareTooltipEvents.NoOpDelegate shareTooltipStateObservable = targetScope.getInstance(com.torrodex.coach.presentation.main.report.sumup.tooltip.ShareTooltipEvents.NoOpDelegate.class);

    MainStateProvider mainStateProvider = new com.torrodex.coach.presentation.main.MainStateProvider(
      orientationEvents, statisticsStateEvents, shareTooltipStateObservable
    );
    return mainStateProvider;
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
