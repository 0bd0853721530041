/*
 * Builds TextTutorialSensorFragment objects for the Toothpick dependency injection library.
 * createInstance runs the no-argument constructor and then hands the new fragment and scope to the
 * member injector, which fills its fields. Every flag method returns false, so Toothpick binds the
 * fragment to no scope and creates a new one on each request.
 */
package com.torrodex.coach.presentation.settings.devices.text;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class TextTutorialSensorFragment__Factory implements Factory<TextTutorialSensorFragment> {

  /**
   * One injector is held per factory and reused for each fragment the factory creates.
   */
  private MemberInjector<TextTutorialSensorFragment> memberInjector = new TextTutorialSensorFragment__MemberInjector();

  @Override public TextTutorialSensorFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    TextTutorialSensorFragment textTutorialSensorFragment = new TextTutorialSensorFragment();
    // Injection runs only after the constructor returns, so fields set by the injector are not yet
    // in place while the constructor runs.
    memberInjector.inject(textTutorialSensorFragment, targetScope);
    return textTutorialSensorFragment;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

}
