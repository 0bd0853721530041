/*
 * Builds MeasureCurveFragment instances for Toothpick. createInstance calls the no-argument
 * constructor, then hands the new fragment to the member injector, which fills its injected fields
 * from the scope. getTargetScope returns the scope it receives, and every annotation query answers
 * false, so no scope, singleton or releasable behaviour is declared.
 */
package com.torrodex.coach.presentation.main.report.module.stats.curve;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

/**
 * Factory for {@link com.torrodex.coach.presentation.main.report.module.stats.curve.MeasureCurveFragment}.
 *
 * @see com.torrodex.coach.presentation.main.report.module.stats.curve.MeasureCurveFragment
 */
public final class MeasureCurveFragment__Factory implements Factory<MeasureCurveFragment> {
	private MemberInjector<MeasureCurveFragment> memberInjector = new MeasureCurveFragment__MemberInjector();




	@Override
	public MeasureCurveFragment createInstance(Scope scope) {
		Scope targetScope = getTargetScope(scope);
		MeasureCurveFragment fragment = new MeasureCurveFragment();
		// Fields are injected only after construction, so the fragment's injected members stay
		// null until this call returns.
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
