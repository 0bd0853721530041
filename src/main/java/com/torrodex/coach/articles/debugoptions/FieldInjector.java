/*
 * Dagger members injector for DebugOptionsFragment: injectMembers asks the provider for a fresh
 * DeveloperOptionsPresenter on each call and passes it to bindField, which stores it in the
 * fragment's debugFolderPresenter field.
 */
package com.torrodex.coach.articles.debugoptions;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FieldInjector implements MembersInjector<DebugOptionsFragment> {
    private final Provider<DeveloperOptionsPresenter> developerOptionsPresenterProvider;

    public FieldInjector(Provider<DeveloperOptionsPresenter> developerOptionsPresenterProvider) {
        this.developerOptionsPresenterProvider = developerOptionsPresenterProvider;
    }

    @Override
    public void injectMembers(DebugOptionsFragment instance) {
        bindField(instance, developerOptionsPresenterProvider.get());
    }

    /**
     * Static, so a caller that already holds a presenter can set the field without a provider;
     * neither argument is checked for null.
     */
    public static void bindField(DebugOptionsFragment debugOptionsFragment, DeveloperOptionsPresenter developerOptionsPresenter) {
        debugOptionsFragment.debugFolderPresenter = developerOptionsPresenter;
    }
}
