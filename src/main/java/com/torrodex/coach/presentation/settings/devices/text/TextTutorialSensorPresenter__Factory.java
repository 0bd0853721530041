/*
 * Builds a TextTutorialSensorPresenter by constructor injection. createInstance resolves eight
 * dependencies from the scope and passes them straight to the constructor: Bluetooth and location
 * delegates, the screen's view model, a TextTutorialParams object, and the router provider, error
 * handler, navigation manager and activity state manager. No member injector is used, so the
 * constructor is the presenter's only source of these dependencies. Every flag method returns
 * false, so each request yields a new presenter bound to no scope.
 */
package com.torrodex.coach.presentation.settings.devices.text;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class TextTutorialSensorPresenter__Factory implements Factory<TextTutorialSensorPresenter> {

  @Override public TextTutorialSensorPresenter createInstance(Scope scope) {
    // The target scope is the scope passed in, so all eight lookups resolve from the caller's
    // scope and its parent scopes.
    Scope targetScope = getTargetScope(scope);
    // Arguments are positional, so the order of these lookups must match the constructor's
    // parameter list. All lookups run before the constructor is called, so if one fails, no
    // presenter is built.
    TextTutorialSensorPresenter textTutorialSensorPresenter = new TextTutorialSensorPresenter(

      //com.torrodex.coach.presentation.common.delegates.bluetooth.BluetoothPresenterDelegate
      targetScope.getInstance(com.torrodex.coach.presentation.common.delegates.bluetooth.BluetoothPresenterDelegate.class),

      //com.torrodex.coach.presentation.common.delegates.location.LocationPresenterDelegate
      targetScope.getInstance(com.torrodex.coach.presentation.common.delegates.location.LocationPresenterDelegate.class),

      //com.torrodex.coach.presentation.settings.devices.text.TextTutorialSensorViewModel
      targetScope.getInstance(com.torrodex.coach.presentation.settings.devices.text.TextTutorialSensorViewModel.class),

      //java.lang.Class<com.torrodex.coach.presentation.settings.devices.text.model.TextTutorialParams>
      //com.torrodex.coach.presentation.settings.devices.text.model.TextTutorialParams
      targetScope.getInstance(com.torrodex.coach.presentation.settings.devices.text.model.TextTutorialParams.class),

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
    return textTutorialSensorPresenter;
  }

  /**
   * Returning the given scope keeps the presenter wherever it was requested instead of in a fixed
   * annotated scope.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * With this false, Toothpick does not cache the presenter, so each getInstance call for it
   * builds a new one.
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
