/*
 * Builds ProgramSnapshotsListFragment objects for the Toothpick container. createInstance calls
 * the no-argument constructor, then hands the new fragment to a member injector that fills its
 * fields from the scope returned by getTargetScope.
 */
package com.torrodex.coach.presentation.main.coaching.catalog.programSessionsList;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class ProgramSnapshotsListFragment__Factory implements Factory<ProgramSnapshotsListFragment> {
	/**
	 * Created once in the constructor and reused by every createInstance call instead of being
	 * built per fragment.
	 */
	private MemberInjector<ProgramSnapshotsListFragment> memberInjector;

	public ProgramSnapshotsListFragment__Factory() {
		super();
		memberInjector = new ProgramSnapshotsListFragment__MemberInjector();
	}

	@Override
	public ProgramSnapshotsListFragment createInstance(Scope scope) {
		// getTargetScope returns its argument unchanged, so the fragment's fields resolve from
		// whichever scope asked for it.
		Scope targetScope = getTargetScope(scope);
		ProgramSnapshotsListFragment programSessionsListFragment = new ProgramSnapshotsListFragment();
		// Injection runs after construction, so injected fields are still unset while the
		// fragment's constructor executes.
		memberInjector.inject(programSessionsListFragment, targetScope);
		return programSessionsListFragment;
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
