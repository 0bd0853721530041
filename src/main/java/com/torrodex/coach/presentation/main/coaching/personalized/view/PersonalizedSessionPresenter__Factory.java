/*
 * Builds a PersonalizedSessionPresenter from fourteen scope lookups. These are a session id String
 * found by binding name, the article and activity-details routers, the view boundary, schedulers,
 * the Bluetooth, location and hardware delegates, the ChromaController, the view model, the tab
 * host router provider, the error handler, and the navigation and activity state managers.
 * getTargetScope returns the scope it is given and every annotation flag is false, so each call
 * builds a new presenter from the caller's scope.
 */
package com.torrodex.coach.presentation.main.coaching.personalized.view;

import com.torrodex.coach.domain.boundaries.PersonalizedSessionViewBoundary;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.presentation.common.chroma.ChromaController;
import com.torrodex.coach.presentation.common.delegates.bluetooth.BluetoothPresenterDelegate;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.common.delegates.hardware.HardwarePresentationDelegate;
import com.torrodex.coach.presentation.common.delegates.location.LocationPresenterDelegate;
import com.torrodex.coach.presentation.main.tab.TabHostRouterProvider;
import com.torrodex.coach.presentation.manager.navigation.ArticlesOpinionsRouter;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.navigation.activity_details.ActivityDetailsRouter;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class PersonalizedSessionPresenter__Factory implements Factory<PersonalizedSessionPresenter> {
  @Override
  public PersonalizedSessionPresenter createInstance(Scope scope) {
    Scope targetScope = this.getTargetScope(scope);
    // The id is a String, so type alone cannot tell it apart from other String bindings. It is
    // looked up by name instead, and the name is a fully qualified class name. That text has to
    // equal the name under which the id was bound, or the lookup does not find it.
    String personalizedSessionId = targetScope.getInstance(String.class, "com.torrodex.coach.domain.di.qualifier.PersonalizedSessionId");
    ArticlesOpinionsRouter articlesOpinionsRouter = targetScope.getInstance(ArticlesOpinionsRouter.class);
    ActivityDetailsRouter activityDetailsRouter = targetScope.getInstance(ActivityDetailsRouter.class);
    PersonalizedSessionViewBoundary personalizedSessionViewBoundary = targetScope.getInstance(PersonalizedSessionViewBoundary.class);
    SchedulersWrapper schedulers = targetScope.getInstance(SchedulersWrapper.class);
    BluetoothPresenterDelegate bluetoothPresenterDelegate = targetScope.getInstance(BluetoothPresenterDelegate.class);
    LocationPresenterDelegate locationPresenterDelegate = targetScope.getInstance(LocationPresenterDelegate.class);
    HardwarePresentationDelegate hardwarePresentationDelegate = targetScope.getInstance(HardwarePresentationDelegate.class);
    ChromaController chromaController = targetScope.getInstance(ChromaController.class);
    // PersonalizedSessionViewFragment's member injector requests PersonalizedSessionViewModel as
    // well. The presenter and the fragment hold the same object only if the scope binds that class
    // as one instance.
    PersonalizedSessionViewModel viewModel = targetScope.getInstance(PersonalizedSessionViewModel.class);
    TabHostRouterProvider tabHostRouterProvider = targetScope.getInstance(TabHostRouterProvider.class);
    ErrorPresentationHandler errorPresentationHandler = targetScope.getInstance(ErrorPresentationHandler.class);
    NavigationManager navigationManager = targetScope.getInstance(NavigationManager.class);
    ActivityStateManager activityStateManager = targetScope.getInstance(ActivityStateManager.class);
    // The session id comes first, and the three delegates sit between schedulers and
    // chromaController. This order must match the constructor's parameters. Every lookup completes
    // before this call, so a lookup that throws leaves no partly built presenter.
    return new PersonalizedSessionPresenter(personalizedSessionId, articlesOpinionsRouter, activityDetailsRouter, personalizedSessionViewBoundary, schedulers, bluetoothPresenterDelegate, locationPresenterDelegate, hardwarePresentationDelegate, chromaController, viewModel, tabHostRouterProvider, errorPresentationHandler, navigationManager, activityStateManager);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
}
