/*
 * Creates a SessionCacheDirProvider from the Context in the requesting scope;
 * FileNameEncryptorImplementation__Factory requests it before the image directory provider.
 */
package com.torrodex.coach.device.fs;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class SessionCacheDirProvider__Factory implements Factory<SessionCacheDirProvider> {
  @Override
  public SessionCacheDirProvider createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    Context context = parentScope.getInstance(Context.class);
    return new SessionCacheDirProvider(context);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * With no singleton, releasable or scope flag set, Toothpick gives the result no special
   * lifetime, so separate requests can yield separate providers.
   */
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
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
