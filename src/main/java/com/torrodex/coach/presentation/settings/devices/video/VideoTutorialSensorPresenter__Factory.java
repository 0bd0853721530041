/*
 * Builds a VideoTutorialSensorPresenter by constructor injection. createInstance resolves seven
 * dependencies from the scope and passes them to the constructor: Bluetooth and location
 * delegates, the screen's view model, and the router provider, error handler, navigation manager
 * and activity state manager. Unlike the text tutorial presenter factory, it resolves no params
 * object. Every flag method returns false, so each request yields a new presenter bound to no
 * scope.
 */
package com.torrodex.coach.presentation.settings.devices.video;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class VideoTutorialSensorPresenter__Factory implements Factory<VideoTutorialSensorPresenter> {

  @Override public VideoTutorialSensorPresenter createInstance(Scope scope) {
    // The target scope is the one passed in, so each lookup resolves in the caller's scope or its
    // parent scopes.
    Scope targetScope = getTargetScope(scope);
    // The lookups are positional and must follow the constructor's parameter order. All of them
    // run before the constructor, so a failed lookup stops construction.
    VideoTutorialSensorPresenter videoTutorialSensorPresenter = new VideoTutorialSensorPresenter(

      //com.torrodex.coach.presentation.common.delegates.bluetooth.BluetoothPresenterDelegate
      targetScope.getInstance(com.torrodex.coach.presentation.common.delegates.bluetooth.BluetoothPresenterDelegate.class),

      //com.torrodex.coach.presentation.common.delegates.location.LocationPresenterDelegate
      targetScope.getInstance(com.torrodex.coach.presentation.common.delegates.location.LocationPresenterDelegate.class),

      //com.torrodex.coach.presentation.settings.devices.video.VideoTutorialSensorViewModel
      targetScope.getInstance(com.torrodex.coach.presentation.settings.devices.video.VideoTutorialSensorViewModel.class),

      //java.lang.Class<com.torrodex.coach.presentation.main.tab.TabHostRouterProvider>
      //com.torrodex.coach.presentation.main.tab.TabHostRouterProvider
      targetScope.getInstance(com.torrodex.coach.presentation.main.tab.TabHostRouterProvider.class),

      //java.lang.Class<com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler>
      //com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler
      targetScope.getInstance(com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler.class),

      //java.lang.Class<com.torrodex.coach.presentation.manager.navigation.NavigationManager>
      //com.torrodex.coach.presentation.manager.navigation.NavigationManager
      targetScope.getInstance(com.torrodex.coach.presentation.manager.navigation.NavigationManager.class),

      //java.lang.Class<com.torrodex.coach.presentation.manager.state.ActivityStateManager>
      //com.torrodex.coach.presentation.manager.state.ActivityStateManager
      targetScope.getInstance(com.torrodex.coach.presentation.manager.state.ActivityStateManager.class));
    return videoTutorialSensorPresenter;
  }

  /**
   * Returning the given scope leaves the presenter in whatever scope asked for it.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * False here means Toothpick keeps no cached presenter, so each request constructs a new one.
   */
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
