/*
 * Returns a fragment's host as a CongratsFragment2: fromFragment resolves the host through
 * FragmentHostLookup and returns what Preconditions.of yields for it.
 */
package com.torrodex.coach.articles.featurerequest.inject;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.congrats.CongratsFragment2;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class FeatureRequestInjector implements Provider<CongratsFragment2> {

    public static CongratsFragment2 fromFragment(final Fragment fragment) {
        return Preconditions.of(FragmentHostLookup.INSTANCE.resolveHost(fragment));
    }

}
