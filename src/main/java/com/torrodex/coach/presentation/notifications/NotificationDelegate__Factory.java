/*
 * Builds a NotificationDelegate for Toothpick by resolving its four constructor dependencies from
 * the requesting scope and passing them in a fixed order. createInstance constructs a new delegate
 * on every call. Every flag method returns false, so no singleton, releasable or scope annotation
 * is declared for the delegate.
 */
package com.torrodex.coach.presentation.notifications;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("all")
public final class NotificationDelegate__Factory implements Factory<NotificationDelegate> {

  @Override
  @SuppressWarnings("unchecked")
  public NotificationDelegate createInstance(Scope scope) {
    // getTargetScope returns its argument unchanged, so each lookup below runs against the
    // caller's scope and whatever that scope can reach through its parents.
    Scope scopeWithoutAnnotations = getTargetScope(scope);
    com.torrodex.coach.domain.interactors.RemoteMessageInteractor params0 = (com.torrodex.coach.domain.interactors.RemoteMessageInteractor)scopeWithoutAnnotations.getInstance(com.torrodex.coach.domain.interactors.RemoteMessageInteractor.class);
    com.torrodex.coach.presentation.notifications.intent.PendingIntentFactory params1 = (com.torrodex.coach.presentation.notifications.intent.PendingIntentFactory)scopeWithoutAnnotations.getInstance(com.torrodex.coach.presentation.notifications.intent.PendingIntentFactory.class);
    com.torrodex.coach.device.notifications.DCNotificationManager params2 = (com.torrodex.coach.device.notifications.DCNotificationManager)scopeWithoutAnnotations.getInstance(com.torrodex.coach.device.notifications.DCNotificationManager.class);
    com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper params3 = (com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper)scopeWithoutAnnotations.getInstance(com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper.class);
    // The arguments follow the NotificationDelegate constructor order: interactor, pending-intent
    // factory, notification manager, schedulers. Adding or removing a constructor parameter needs
    // a matching lookup here.
    NotificationDelegate notificationDelegate = new com.torrodex.coach.presentation.notifications.NotificationDelegate(params0, params1, params2, params3);
    return notificationDelegate;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  /**
   * False leaves the delegate unbound to any named scope, so whichever scope asks for it can build
   * it.
   */
  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

}
