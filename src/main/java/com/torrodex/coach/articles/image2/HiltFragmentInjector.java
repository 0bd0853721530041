package com.torrodex.coach.articles.image2;

import dagger.MembersInjector;

public final class HiltFragmentInjector implements MembersInjector<PictureCropFragment> {

    public static void injectViewModel(PictureCropFragment instance, PictureCropPresenter viewModel) {
        // The field is assigned directly, so presenter36 must stay reachable from this package.
        instance.presenter36 = viewModel;
    }
}
