/*
 * Provider that resolves PlanSessionArguments from a fragment. get() takes the current fragment
 * from the injected provider and passes it to fromFragment, which reads the arguments through
 * PlanSessionFragmentAccessor and returns them through Preconditions.resolve.
 */
package com.torrodex.coach.articles.sessionargs;

import androidx.fragment.app.Fragment;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import com.torrodex.coach.presentation.main.coaching.plan.session.PlanSessionArguments;

public final class PlanSessionArgumentsFactory implements Provider<PlanSessionArguments> {

    private final Provider<Fragment> fragmentProvider;

    public PlanSessionArgumentsFactory(Provider<Fragment> fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    @Override
    public PlanSessionArguments get() {
        // The fragment is fetched on every call rather than kept, so each result reflects what the
        // fragment provider supplies at that moment.
        return fromFragment(fragmentProvider.get());
    }

    public static PlanSessionArguments fromFragment(Fragment fragment) {
        return Preconditions.resolve(PlanSessionFragmentAccessor.INSTANCE.getPlanSessionArguments(fragment));
    }
}
