package com.torrodex.coach.domain.articles;

import com.torrodex.coach.domain.helper.schedulers.SchedulersWrapper;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Builds an ArticlesKeeper for Toothpick from the ArticlesPublisher and SchedulersWrapper found in
 * the requesting scope. Every annotation flag returns false, so nothing marks the keeper as
 * singleton, scoped or releasable.
 */
public final class ArticlesKeeper__Factory implements Factory<ArticlesKeeper> {
  @Override
  public ArticlesKeeper createInstance(Scope scope) {
    // The target scope is the passed scope itself; the publisher resolved here is the one both
    // inner keepers push to.
    Scope targetScope = getTargetScope(scope);
    ArticlesPublisher param1 = targetScope.getInstance(ArticlesPublisher.class);
    SchedulersWrapper param2 = targetScope.getInstance(SchedulersWrapper.class);
    return new ArticlesKeeper(param1, param2);
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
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

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
