package com.torrodex.coach.articles.fragmentarticles;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.developeroptions.SdkInfoViewModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentArticleProvider implements Factory<SdkInfoViewModel> {

    public static SdkInfoViewModel provide(Fragment fragment) {
        // Returns the header that RecoveryFragmentLocator holds for this fragment, passed through
        // Preconditions.checkNotNullFromProvides before it is returned.
        return Preconditions.checkNotNullFromProvides(RecoveryFragmentLocator.INSTANCE.requireHeader(fragment));
    }
}
