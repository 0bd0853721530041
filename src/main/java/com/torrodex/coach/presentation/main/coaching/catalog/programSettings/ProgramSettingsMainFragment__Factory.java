/*
 * Builds ProgramSettingsMainFragment objects. createInstance calls the no-argument constructor,
 * then a member injector fills the fragment's fields from the caller's scope, since getTargetScope
 * returns its argument unchanged.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programSettings;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ProgramSettingsMainFragment__Factory implements Factory<ProgramSettingsMainFragment> {
	private MemberInjector<ProgramSettingsMainFragment> memberInjector;

	public ProgramSettingsMainFragment__Factory() {
		super();
		// Held for the factory's lifetime and reused by every createInstance call instead of being
		// built per fragment.
		memberInjector = new ProgramSettingsMainFragment__MemberInjector();
	}

	@Override
	public ProgramSettingsMainFragment createInstance(Scope scope) {
		Scope targetScope = getTargetScope(scope);
		ProgramSettingsMainFragment programSettingsMainFragment = new ProgramSettingsMainFragment();
		// Fields are injected only after the constructor finishes, so they are unset inside the
		// fragment's constructor.
		memberInjector.inject(programSettingsMainFragment, targetScope);
		return programSettingsMainFragment;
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

	@Override
	public Scope getTargetScope(Scope scope) {
		return scope;
	}

}
