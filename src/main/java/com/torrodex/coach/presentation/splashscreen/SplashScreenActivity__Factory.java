/*
 * Creates a SplashScreenActivity for Toothpick. It calls the no-argument constructor, then fills
 * the activity's fields through SplashScreenActivity__MemberInjector. The other methods report no
 * scope, singleton or releasable annotation and return the caller's scope unchanged.
 */
package com.torrodex.coach.presentation.splashscreen;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SplashScreenActivity__Factory implements Factory<SplashScreenActivity> {
  /**
   * One member injector is kept per factory and reused for every activity that factory creates.
   */
  private MemberInjector<SplashScreenActivity> memberInjector =
      new SplashScreenActivity__MemberInjector();

  @SuppressWarnings("unchecked")
  @Override
  public SplashScreenActivity createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    SplashScreenActivity splashScreenActivity = new SplashScreenActivity();
    // Fields are injected before the activity is returned, so viewModel and deeplinkHandler are
    // already set when the caller receives it.
    memberInjector.inject(splashScreenActivity, targetScope);
    return splashScreenActivity;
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

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
