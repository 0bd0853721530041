/*
 * Builds DebugFolderFragment objects for the Toothpick container: createInstance calls the
 * no-argument constructor and then passes the new fragment and the scope to a member injector,
 * which fills its injected fields. All five flag methods return false, so this factory asks for no
 * scope binding and no singleton or releasable handling.
 */
package com.torrodex.coach.presentation.debug.folder;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

@SuppressWarnings("ALL") public final class DebugFolderFragment__Factory implements Factory   <com.torrodex.coach.presentation.debug.folder.DebugFolderFragment> {
  /**
   * One injector is created with the factory and reused for every fragment it builds.
   */
  private MemberInjector<com.torrodex.coach.presentation.debug.folder.DebugFolderFragment> memberInjector =
      new com.torrodex.coach.presentation.debug.folder.DebugFolderFragment__MemberInjector();

  @Override public com.torrodex.coach.presentation.debug.folder.DebugFolderFragment createInstance(Scope scope) {
    // getTargetScope returns the scope it is given, so the fragment's fields resolve from the
    // caller's scope and its parents.
    Scope targetScope = getTargetScope(scope);
    com.torrodex.coach.presentation.debug.folder.DebugFolderFragment debugFolderFragment = new com.torrodex.coach.presentation.debug.folder.DebugFolderFragment();
    // Injection runs before the fragment is returned, so callers never receive it with its fields
    // still unset.
    memberInjector.inject(debugFolderFragment, targetScope);
    return debugFolderFragment;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
}
