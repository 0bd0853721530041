/*
 * Supplies an AndroidVibrator to Toothpick by fetching the android Context bound in the requesting
 * scope and passing it to the constructor; every flag is false, so a new vibrator is built per
 * request.
 */
package com.torrodex.coach.device;

import toothpick.Factory;
import toothpick.Scope;

public final class AndroidVibrator__Factory implements Factory<AndroidVibrator> {
  @Override
  @SuppressWarnings("unchecked")
  public AndroidVibrator createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object parentImpl;
    // The vibrator uses whatever object the scope binds to android.content.Context.
    parentImpl = targetScope.getInstance(android.content.Context.class);
    AndroidVibrator androidVibrator = new AndroidVibrator((android.content.Context) parentImpl);
    return androidVibrator;
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
