/*
 * Dagger members injector that fills a DeveloperOptionFragment's presenter field. injectMembers
 * takes a presenter from the provider on each call and hands it to the static injectField, which
 * can also be called directly with a presenter obtained elsewhere.
 */
package com.torrodex.coach.articles.developeroptions2;

import com.torrodex.coach.presentation.debug.developer.DeveloperOptionFragment;
import javax.inject.Provider;

public final class FragmentMembersInjector implements dagger.MembersInjector<DeveloperOptionFragment> {

    private final Provider<DeveloperOptionsPresenter> developerOptionsPresenterProvider;

    public FragmentMembersInjector(Provider<DeveloperOptionsPresenter> developerOptionsPresenterProvider) {
        this.developerOptionsPresenterProvider = developerOptionsPresenterProvider;
    }

    @Override
    public void injectMembers(DeveloperOptionFragment instance) {
        injectField(instance, developerOptionsPresenterProvider.get());
    }

    public static void injectField(DeveloperOptionFragment instance, DeveloperOptionsPresenter presenter){
        // Writes the field directly and overwrites any earlier presenter, so the field must be
        // visible from this package.
        instance.developerOptionPresenter = presenter;
    }
}
