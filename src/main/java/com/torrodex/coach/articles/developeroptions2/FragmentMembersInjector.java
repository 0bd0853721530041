package com.torrodex.coach.articles.developeroptions2;

import com.torrodex.coach.presentation.debug.developer.DeveloperOptionFragment;

public final class FragmentMembersInjector implements dagger.MembersInjector<DeveloperOptionFragment> {

    /**
     * Assigns the field directly, so the field must stay visible within this package.
     */
    public static void injectField(DeveloperOptionFragment instance, DeveloperOptionsPresenter presenter){
        instance.developerOptionPresenter = presenter;
    }
}
