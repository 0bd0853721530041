/*
 * Lets Toothpick build NewsletterGateway, which takes no dependencies: createInstance simply calls
 * the no-argument constructor, and the annotation queries all return false.
 */
package com.torrodex.coach.data.gateway;

import toothpick.Factory;
import toothpick.Scope;

public final class NewsletterGateway__Factory implements Factory<NewsletterGateway> {
  @Override
  public NewsletterGateway createInstance(Scope scope) {
    // The scope argument goes unused because there is nothing to resolve.
    return new NewsletterGateway();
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
  public boolean hasProvidesReleasableAnnotation() {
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
