package com.torrodex.coach.articles.targetzoneinject;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.inject.Provider;
import com.torrodex.coach.articles.inject.ProviderUtils;
import com.torrodex.coach.articles.targetzone.TargetZonePresenter2;

/**
 * Reads the presenter entry TargetZoneFragments holds for this fragment, passed through
 * ProviderUtils.unwrap.
 */
public final class TargetZonePresenterProvider implements Provider<TargetZonePresenter2> {
	public static TargetZonePresenter2 fromFragment(Fragment fragment) {
		return ProviderUtils.unwrap(TargetZoneFragments.INSTANCE.getPresenter(fragment));
	}
}
