/*
 * Supplies a TargetZonePresenter2 taken from a Fragment through TargetZoneFragments, with Dagger's
 * checkNotNullFromProvides throwing if it comes back null.
 */
package com.torrodex.coach.articles.targetzoneinject;

import androidx.fragment.app.Fragment;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import com.torrodex.coach.articles.targetzone.TargetZonePresenter2;

public final class TargetZonePresenterProvider implements Provider<TargetZonePresenter2> {
	public static TargetZonePresenter2 fromFragment(Fragment fragment) {
		return Preconditions.checkNotNullFromProvides(TargetZoneFragments.INSTANCE.getPresenter(fragment));
	}
}
