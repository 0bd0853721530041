package com.torrodex.coach.articles.fragmentmodule;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.programsubgoal.SubgoalsPresenter;
import com.torrodex.coach.articles.provision.Provider;
import com.torrodex.coach.articles.provision.ProviderUtils;

public final class FragmentSubgoalsPresenterProvider implements Provider<SubgoalsPresenter> {

    public static SubgoalsPresenter provideSubgoalsPresenter(Fragment instance) {
        // Resolves from the given fragment on every call; this provider keeps no state of its own.
        return ProviderUtils.requireNonNull(FragmentAccessors.INSTANCE.resolveListener(instance));
    }

}
