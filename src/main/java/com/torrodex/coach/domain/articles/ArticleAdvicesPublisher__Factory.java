/*
 * Lets Toothpick create an ArticleAdvicesPublisher, with every annotation flag reporting false.
 */
package com.torrodex.coach.domain.articles;

import toothpick.Factory;
import toothpick.Scope;

public final class ArticleAdvicesPublisher__Factory implements Factory<ArticleAdvicesPublisher> {
  @Override
  public ArticleAdvicesPublisher createInstance(Scope scope) {
    // The constructor takes no arguments, so nothing is resolved from the scope and the scope
    // argument goes unused.
    return new ArticleAdvicesPublisher();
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
