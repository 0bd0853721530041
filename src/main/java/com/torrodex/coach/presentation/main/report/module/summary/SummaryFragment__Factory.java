/*
 * Builds SummaryFragment instances for Toothpick. createInstance calls the no-argument
 * constructor, then injects the fragment's fields from the given scope through the member
 * injector. getTargetScope returns the scope passed in, and every annotation query answers false,
 * so the fragment carries no scope, singleton or releasable rule.
 */
package com.torrodex.coach.presentation.main.report.module.summary;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Factory for {@link com.torrodex.coach.presentation.main.report.module.summary.SummaryFragment}.
 *
 * @see com.torrodex.coach.presentation.main.report.module.summary.SummaryFragment
 */
public final class SummaryFragment__Factory implements Factory<SummaryFragment> {
	private MemberInjector<SummaryFragment> memberInjector = new SummaryFragment__MemberInjector();




	@Override
	public SummaryFragment createInstance(Scope scope) {
		Scope targetScope = getTargetScope(scope);
		SummaryFragment fragment = new SummaryFragment();
		// Injection comes after construction, so injected fields stay unset until this step
		// finishes.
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
