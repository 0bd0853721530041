package com.torrodex.coach.articles.developeroptions;

import com.torrodex.coach.presentation.debug.sdks.DebugSdkInfoFragment;

import dagger.MembersInjector;

public final class HiltMembersInjector implements MembersInjector<DebugSdkInfoFragment> {

    /**
     * Writes the field directly with no null check, so a null presenter is stored.
     */
    public static void injectMembers(DebugSdkInfoFragment instance, SdkInfoPresenter sdkInfoPresenter) {
        instance.debugSdkInfoPresenter = sdkInfoPresenter;
    }
}
