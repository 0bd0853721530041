/*
 * Builds an ArticlesOpinionsRouter by fetching its three collaborators from the resolving scope
 * and passing them to the constructor in declaration order. Every flag method returns false, so
 * Toothpick treats the type as unscoped and not a singleton.
 */
package com.torrodex.coach.presentation.manager.navigation;

import toothpick.Factory;
import toothpick.Scope;

public final class ArticlesOpinionsRouter__Factory implements Factory<ArticlesOpinionsRouter> {
  @Override
  public ArticlesOpinionsRouter createInstance(Scope scope) {
    // getTargetScope returns the scope it is given, so lookups start in the requesting scope and,
    // through Toothpick's normal resolution, reach its parents.
    Scope scope_ = getTargetScope(scope);
    com.torrodex.coach.presentation.common.chroma.ChromaController param0 = scope_.getInstance(com.torrodex.coach.presentation.common.chroma.ChromaController.class);
    com.torrodex.coach.presentation.manager.navigation.ArticlesOpinionsRouterParams param1 = scope_.getInstance(com.torrodex.coach.presentation.manager.navigation.ArticlesOpinionsRouterParams.class);
    com.torrodex.coach.presentation.manager.navigation.NavigationManager param2 = scope_.getInstance(com.torrodex.coach.presentation.manager.navigation.NavigationManager.class);
    return new ArticlesOpinionsRouter(param0, param1, param2);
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
