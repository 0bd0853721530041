/*
 * Supplies FavoriteSportConverter to the Toothpick injector by pulling a DCDataObjectMapper and a
 * BuildConfiguration from the requesting scope and passing both to the constructor. Every flag
 * method returns false, so the injector treats the type as unscoped and not releasable and creates
 * it in whatever scope asked for it.
 */
package com.torrodex.coach.data.converter.user;

import com.torrodex.coach.data.local.linked.DCDataObjectMapper;
import com.torrodex.coach.domain.entities.BuildConfiguration;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class FavoriteSportConverter__Factory implements Factory<FavoriteSportConverter> {
  @Override
  public FavoriteSportConverter createInstance(Scope scope) {
    // Lookups use the scope returned by getTargetScope, which here is the caller's own scope.
    Scope targetScope = getTargetScope(scope);
    DCDataObjectMapper mapper = targetScope.getInstance(DCDataObjectMapper.class);
    BuildConfiguration buildConfiguration = targetScope.getInstance(BuildConfiguration.class);
    FavoriteSportConverter favoriteSportConverter = new FavoriteSportConverter(mapper, buildConfiguration);
    return favoriteSportConverter;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
