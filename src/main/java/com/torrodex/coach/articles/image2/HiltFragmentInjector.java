/*
 * Member injector for PictureCropFragment: each injectMembers call takes one presenter from the
 * provider and stores it through injectViewModel.
 */
package com.torrodex.coach.articles.image2;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class HiltFragmentInjector implements MembersInjector<PictureCropFragment> {

    private final Provider<PictureCropPresenter> viewModelProvider;

    public HiltFragmentInjector(Provider<PictureCropPresenter> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public void injectMembers(PictureCropFragment instance) {
        injectViewModel(instance, viewModelProvider.get());
    }

    public static void injectViewModel(PictureCropFragment instance, PictureCropPresenter viewModel) {
        // Writes straight into the fragment's field, so that field must stay reachable from this
        // package.
        instance.presenter36 = viewModel;
    }
}
