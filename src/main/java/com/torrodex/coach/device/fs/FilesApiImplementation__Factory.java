/*
 * Produces a FilesApiImplementation for Toothpick, passing the constructor the Context taken from
 * whichever scope the request came through.
 */
package com.torrodex.coach.device.fs;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class FilesApiImplementation__Factory implements Factory<FilesApiImplementation> {
  @Override
  public FilesApiImplementation createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    Context context = parentScope.getInstance(Context.class);
    return new FilesApiImplementation(context);
  }

  /**
   * Returning the given scope unchanged means no ancestor scope is chosen, which matches
   * hasScopeAnnotation returning false below.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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

  /**
   * No singleton flag is set, so Toothpick does not hold on to the instance between requests.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
