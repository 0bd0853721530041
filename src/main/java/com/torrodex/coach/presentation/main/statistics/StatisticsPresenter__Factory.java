/*
 * Creates a StatisticsPresenter by resolving eleven constructor dependencies from the given scope.
 * The dependencies cover data, orientation and state events, the view model, schedulers, online
 * actions, user state, colour control, errors, navigation and activity state. Every dependency
 * comes through the constructor, with no member injection afterwards. Each call constructs a new
 * presenter, and the false flags declare no caching of its own.
 */
package com.torrodex.coach.presentation.main.statistics;

import com.torrodex.coach.domain.boundaries.StatisticsProvider;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.domain.user.UserStateInteractor;
import com.torrodex.coach.presentation.common.android.orientation.OrientationEvents;
import com.torrodex.coach.presentation.common.chroma.ChromaController;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.common.offline.OnlineActionDelegate;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class StatisticsPresenter__Factory implements Factory<StatisticsPresenter> {
  

  @Override
  public StatisticsPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The lookups run in argument order, left to right, and their positions must match the
    // constructor's parameter list exactly.
    StatisticsPresenter statisticsPresenter = new StatisticsPresenter(
    targetScope.getInstance(StatisticsProvider.class)
    , targetScope.getInstance(OrientationEvents.class)
    , targetScope.getInstance(StatisticsStateEvents.class)
    , targetScope.getInstance(StatisticsViewModel.class)
    , targetScope.getInstance(SchedulersWrapper.class)
    , targetScope.getInstance(OnlineActionDelegate.class)
    , targetScope.getInstance(UserStateInteractor.class)
    , targetScope.getInstance(ChromaController.class)
    , targetScope.getInstance(ErrorPresentationHandler.class)
    , targetScope.getInstance(NavigationManager.class)
    , targetScope.getInstance(ActivityStateManager.class)
    );    
    return statisticsPresenter;
  }

  /**
   * This flag and those below return false, so Toothpick finds no scope annotation and
   * getTargetScope keeps the caller's scope unchanged.
   */
  @Override
  public boolean hasScopeAnnotation() {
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

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
