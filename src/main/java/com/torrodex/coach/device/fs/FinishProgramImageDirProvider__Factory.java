/*
 * Builds a FinishProgramImageDirProvider from the scope's Context;
 * FileNameEncryptorImplementation__Factory asks the same scope for this type as its second
 * dependency.
 */
package com.torrodex.coach.device.fs;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class FinishProgramImageDirProvider__Factory implements Factory<FinishProgramImageDirProvider> {
  @Override
  public FinishProgramImageDirProvider createInstance(Scope scope) {
    // Because getTargetScope returns its argument, the Context comes from the same scope that
    // requested the provider rather than from any parent.
    Scope parentScope = getTargetScope(scope);
    Context context = parentScope.getInstance(Context.class);
    return new FinishProgramImageDirProvider(context);
  }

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

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
