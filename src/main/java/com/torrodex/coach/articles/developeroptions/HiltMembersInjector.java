/*
 * Dagger members injector that fills a DebugSdkInfoFragment's debugSdkInfoPresenter field from a
 * provider of SdkInfoPresenter.
 */
package com.torrodex.coach.articles.developeroptions;

import com.torrodex.coach.presentation.debug.sdks.DebugSdkInfoFragment;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class HiltMembersInjector implements MembersInjector<DebugSdkInfoFragment> {

    private final Provider<SdkInfoPresenter> sdkInfoPresenterProvider;

    public HiltMembersInjector(Provider<SdkInfoPresenter> sdkInfoPresenterProvider) {
        this.sdkInfoPresenterProvider = sdkInfoPresenterProvider;
    }

    @Override
    public void injectMembers(DebugSdkInfoFragment instance) {
        // Takes a presenter from the provider on each call, so whether instances are shared
        // depends on the provider, then hands it to the static overload for the assignment.
        injectMembers(instance, sdkInfoPresenterProvider.get());
    }

    public static void injectMembers(DebugSdkInfoFragment instance, SdkInfoPresenter sdkInfoPresenter) {
        instance.debugSdkInfoPresenter = sdkInfoPresenter;
    }
}
