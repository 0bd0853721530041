package com.torrodex.coach.articles.developeroptions2;

public final class FragmentMembersInjector implements dagger.MembersInjector<DeveloperOptionsFragment> {

    /**
     * Assigns the field directly, so the field must stay visible within this package.
     */
    public static void injectField(DeveloperOptionsFragment instance, DeveloperOptionsPresenter presenter){
        instance.developerOptionPresenter = presenter;
    }
}
