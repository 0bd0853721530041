/*
 * Builds LapsFragment instances for Toothpick. createInstance calls the no-argument constructor,
 * then injects the fragment's fields from the given scope through the member injector.
 * getTargetScope returns its argument unchanged, and all annotation queries answer false, so no
 * scoping, singleton or release rule applies to the fragment.
 */
package com.torrodex.coach.presentation.main.report.module.stats.laps;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Factory for {@link com.torrodex.coach.presentation.main.report.module.stats.laps.LapsFragment}.
 *
 * @see com.torrodex.coach.presentation.main.report.module.stats.laps.LapsFragment
 */
public final class LapsFragment__Factory implements Factory<LapsFragment> {
	private MemberInjector<LapsFragment> memberInjector = new LapsFragment__MemberInjector();




	@Override
	public LapsFragment createInstance(Scope scope) {
		Scope targetScope = getTargetScope(scope);
		LapsFragment fragment = new LapsFragment();
		// Injection follows construction, so injected fields are unset until this line completes.
		memberInjector.inject(fragment, targetScope);
		return fragment;
	}

	@Override
	public Scope getTargetScope(Scope scope) {
		return scope;
	}

	@Override
	public boolean hasReleasableAnnotation(){
		return false;
	}

	@Override
	public boolean hasProvidesSingletonAnnotation(){
		return false;
	}

	@Override
	public boolean hasScopeAnnotation(){
		return false;
	}

	@Override
	public boolean hasProvidesReleasableAnnotation(){
		return false;
	}

	@Override
	public boolean hasSingletonAnnotation(){
		return false;
	}

}
