/*
 * Wires a FileNameEncryptorImplementation for Toothpick from a SessionCacheDirProvider and a
 * FinishProgramImageDirProvider, both resolved from the requesting scope. Each provider has its
 * own factory in this package that builds it from a Context, so resolving this type can pull in
 * two further Context lookups.
 */
package com.torrodex.coach.device.fs;

import toothpick.Factory;
import toothpick.Scope;

public final class FileNameEncryptorImplementation__Factory implements Factory<FileNameEncryptorImplementation> {
  @Override
  public FileNameEncryptorImplementation createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    // The session cache provider is fetched first; if it cannot be resolved, the image directory
    // provider is never requested.
    SessionCacheDirProvider sessionCacheDirProvider = parentScope.getInstance(SessionCacheDirProvider.class);
    FinishProgramImageDirProvider finishProgramImageDirProvider = parentScope.getInstance(FinishProgramImageDirProvider.class);
    return new FileNameEncryptorImplementation(sessionCacheDirProvider, finishProgramImageDirProvider);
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
