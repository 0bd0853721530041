/*
 * Creates a DCNotificationManager from the requesting Toothpick scope. It fetches a Context and a
 * NotificationChannelNamesWrapper and hands them to the constructor in that order.
 */
package com.torrodex.coach.device.notifications;

import android.content.Context;

import com.torrodex.coach.domain.notifications.NotificationChannelNamesWrapper;

import toothpick.Factory;
import toothpick.Scope;

public final class DCNotificationManager__Factory implements Factory<DCNotificationManager> {
  /**
   * Each call builds a fresh manager, and with every annotation flag false the container gets no
   * caching or scope pinning request from this factory.
   */
  @Override
  public DCNotificationManager createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class);
    NotificationChannelNamesWrapper notificationChannelNamesWrapper = targetScope.getInstance(NotificationChannelNamesWrapper.class);
    return new DCNotificationManager(context, notificationChannelNamesWrapper);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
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
}
