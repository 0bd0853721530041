/*
 * Builds InstructionsSensorFragment instances for the Toothpick injector. The fragment is
 * constructed with no arguments, then the member injector fills its fields using the caller's
 * scope unchanged. All five annotation flags report false, so the fragment is tied to no scope and
 * not marked for reuse.
 */
package com.torrodex.coach.presentation.settings.devices.instructions;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class InstructionsSensorFragment__Factory implements Factory<InstructionsSensorFragment> {
  private MemberInjector<InstructionsSensorFragment> memberInjector = new InstructionsSensorFragment__MemberInjector();

  @Override
  public InstructionsSensorFragment createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    InstructionsSensorFragment instructionsSensorFragment = new InstructionsSensorFragment();
    // Injection happens after the constructor returns, so injected fields are still null while the
    // constructor runs.
    memberInjector.inject(instructionsSensorFragment, targetScope);
    return instructionsSensorFragment;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
