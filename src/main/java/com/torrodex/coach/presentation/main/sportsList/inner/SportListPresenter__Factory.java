/*
 * Creates a SportListPresenter by resolving its seven constructor dependencies from the given
 * scope and passing them in the constructor's parameter order. No member injector is used, so
 * every dependency arrives through the constructor. createInstance constructs a new presenter on
 * each call, and the false flags declare no caching of its own.
 */
package com.torrodex.coach.presentation.main.sportsList.inner;

import com.torrodex.coach.domain.boundaries.SportsListFetcher;
import com.torrodex.coach.domain.di.PrimitiveWrapper;
import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;
import com.torrodex.coach.presentation.common.delegates.error.ErrorPresentationHandler;
import com.torrodex.coach.presentation.manager.navigation.NavigationManager;
import com.torrodex.coach.presentation.manager.state.ActivityStateManager;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class SportListPresenter__Factory implements Factory<SportListPresenter> {
  

  @Override
  public SportListPresenter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The arguments are evaluated left to right, so all lookups finish before the constructor
    // runs.
    SportListPresenter sportListPresenter = new SportListPresenter(
    targetScope.getInstance(SportsListFetcher.class)
    , targetScope.getInstance(PrimitiveWrapper.class, "com.torrodex.coach.presentation.di.qualifier.SportId")
    , targetScope.getInstance(SportListViewModel.class)
    , targetScope.getInstance(SchedulersWrapper.class)
    , targetScope.getInstance(ErrorPresentationHandler.class)
    , targetScope.getInstance(NavigationManager.class)
    , targetScope.getInstance(ActivityStateManager.class)
    );    
    return sportListPresenter;
  }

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
