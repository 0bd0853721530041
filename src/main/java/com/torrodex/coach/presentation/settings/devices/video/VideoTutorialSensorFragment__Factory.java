/*
 * Builds VideoTutorialSensorFragment objects for Toothpick. createInstance runs the no-argument
 * constructor and then passes the new fragment and scope to the member injector, which sets its
 * fields. All flag methods return false, so the fragment is bound to no scope and each request
 * produces a new one.
 */
package com.torrodex.coach.presentation.settings.devices.video;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class VideoTutorialSensorFragment__Factory implements Factory<VideoTutorialSensorFragment> {

  /**
   * One injector is held per factory and reused for each fragment created.
   */
  private MemberInjector<VideoTutorialSensorFragment> memberInjector = new VideoTutorialSensorFragment__MemberInjector();

  @Override public VideoTutorialSensorFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    VideoTutorialSensorFragment videoTutorialSensorFragment = new VideoTutorialSensorFragment();
    // Fields set by the injector are filled in only after the constructor has returned, so the
    // constructor cannot use them.
    memberInjector.inject(videoTutorialSensorFragment, targetScope);
    return videoTutorialSensorFragment;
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
