/*
 * Builds a CoachingNotificationGatewayImplementation for Toothpick by pulling six dependencies
 * from the given scope and passing them to the constructor in its parameter order. Every
 * annotation flag returns false, so this factory asks the container to keep no instance, and
 * getTargetScope leaves all lookups in the scope the request came from.
 */
package com.torrodex.coach.presentation.work_scheduler;

import android.content.Context;

import com.torrodex.coach.device.notifications.DCNotificationManager;
import com.torrodex.coach.domain.boundaries.NotificationsTimeBoundary;
import com.torrodex.coach.domain.gateways.CrashReportGatewayApi;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.realEntities.NotificationDelayRetriever;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class CoachingNotificationGatewayImplementation__Factory implements Factory<CoachingNotificationGatewayImplementation> {
  @Override
  public CoachingNotificationGatewayImplementation createInstance(Scope scope) {
    // getTargetScope returns its argument unchanged, so each dependency below is looked up in the
    // very scope that asked for the gateway.
    Scope targetScope = getTargetScope(scope);
    Context appContext = (android.content.Context) targetScope.getInstance(android.content.Context.class);
    DCNotificationManager notificationFactory = (com.torrodex.coach.device.notifications.DCNotificationManager) targetScope.getInstance(com.torrodex.coach.device.notifications.DCNotificationManager.class);
    NotificationsTimeBoundary timeBoundary = (com.torrodex.coach.domain.boundaries.NotificationsTimeBoundary) targetScope.getInstance(com.torrodex.coach.domain.boundaries.NotificationsTimeBoundary.class);
    SchedulersWrapper schedulersWrapper = (com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper) targetScope.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    NotificationDelayRetriever delayRetriever = (com.torrodex.coach.domain.realEntities.NotificationDelayRetriever) targetScope.getInstance(com.torrodex.coach.domain.realEntities.NotificationDelayRetriever.class);
    CrashReportGatewayApi crashy = (com.torrodex.coach.domain.gateways.CrashReportGatewayApi) targetScope.getInstance(com.torrodex.coach.domain.gateways.CrashReportGatewayApi.class);
    // Arguments follow the constructor's parameter order, context first and crash reporter last; a
    // new parameter would need its own lookup above and a matching slot here.
    return new CoachingNotificationGatewayImplementation(
       appContext
      ,  notificationFactory
      ,  timeBoundary
      ,  schedulersWrapper
      ,  delayRetriever
      ,  crashy
    );
  }
  @Override
  public boolean hasReleasableAnnotation() {
    // False here, as with the flags below, keeps the gateway unscoped and unshared, so a new one
    // is built each time a lookup reaches this factory.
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
  @Override
  public Scope getTargetScope(Scope scope) {
    // Handing back the caller's scope matches hasScopeAnnotation returning false: nothing ties the
    // gateway to a particular named scope.
    return scope;
  }
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
