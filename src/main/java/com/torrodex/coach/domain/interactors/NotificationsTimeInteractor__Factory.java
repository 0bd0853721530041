/*
 * Creates NotificationsTimeInteractor for Toothpick through its no-argument constructor. All
 * annotation flags are false, so a new instance is made for each request.
 */
package com.torrodex.coach.domain.interactors;

import toothpick.Factory;
import toothpick.Scope;

public final class NotificationsTimeInteractor__Factory implements Factory<NotificationsTimeInteractor> {
  @Override
  public NotificationsTimeInteractor createInstance(Scope scope) {
    // The scope argument is never read because the constructor takes nothing to inject.
    NotificationsTimeInteractor notificationsTimeInteractor = new NotificationsTimeInteractor();
    return notificationsTimeInteractor;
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
