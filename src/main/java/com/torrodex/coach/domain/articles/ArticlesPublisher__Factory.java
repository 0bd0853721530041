package com.torrodex.coach.domain.articles;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Lets Toothpick create an ArticlesPublisher, with every annotation flag reporting false.
 */
public final class ArticlesPublisher__Factory implements Factory<ArticlesPublisher> {
  @Override
  public ArticlesPublisher createInstance(Scope scope) {
    // The constructor has no parameters, so the scope argument is not consulted.
    return new ArticlesPublisher();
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
