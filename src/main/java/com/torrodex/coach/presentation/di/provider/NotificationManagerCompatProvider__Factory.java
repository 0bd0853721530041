/*
 * Builds a NotificationManagerCompatProvider for the Toothpick injector by taking the Android
 * Context from the scope it is handed and passing it to the constructor. The other methods report
 * that the type carries no scope, singleton or releasable marking, so nothing in this factory asks
 * the injector to keep and reuse the instance.
 */
package com.torrodex.coach.presentation.di.provider;

import android.content.Context;

import toothpick.Scope;

@SuppressWarnings("ALL")
public final class NotificationManagerCompatProvider__Factory implements toothpick.Factory<com.torrodex.coach.presentation.di.provider.NotificationManagerCompatProvider> {

  @Override
  public com.torrodex.coach.presentation.di.provider.NotificationManagerCompatProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Context has to be resolvable from this scope; if the lookup throws, the constructor is never
    // reached.
    Context context = targetScope.getInstance(android.content.Context.class);
    com.torrodex.coach.presentation.di.provider.NotificationManagerCompatProvider notificationManagerCompatProvider = new com.torrodex.coach.presentation.di.provider.NotificationManagerCompatProvider(
      context
    );
    return notificationManagerCompatProvider;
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
