/*
 * provide gets the flow ViewModel for a fragment from the shared ManualSessionFlowFactory through
 * getViewModelFromFragment. checkNotNull turns a null result into a NullPointerException.
 */
package com.torrodex.coach.articles.manualsession3;

import androidx.fragment.app.Fragment;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import com.torrodex.coach.articles.hilt6.ManualSessionFlowViewModel;

public final class ManualSessionFlowViewModelFactory implements Provider<ManualSessionFlowViewModel> {

    public ManualSessionFlowViewModelFactory() {
    }

    public static ManualSessionFlowViewModel provide(Fragment fragment) {
        return Preconditions.checkNotNull(ManualSessionFlowFactory.INSTANCE.getViewModelFromFragment(fragment));
    }
}
