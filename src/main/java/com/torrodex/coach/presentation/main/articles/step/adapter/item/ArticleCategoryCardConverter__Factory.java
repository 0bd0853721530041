/*
 * Supplies ArticleCategoryCardConverter to Toothpick by calling its no-argument constructor.
 * Nothing is looked up or injected, and the flags mark the converter as unscoped and
 * non-singleton.
 */
package com.torrodex.coach.presentation.main.articles.step.adapter.item;

import toothpick.Factory;
import toothpick.Scope;

public final class ArticleCategoryCardConverter__Factory implements Factory<ArticleCategoryCardConverter> {
  @Override
  public ArticleCategoryCardConverter createInstance(Scope scope) {
    // The converter needs no dependencies, so the scope argument is not read and getTargetScope is
    // not consulted here. Each request gets a new converter.
    ArticleCategoryCardConverter articleCategoryCardConverter = new ArticleCategoryCardConverter();
    return articleCategoryCardConverter;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

}
