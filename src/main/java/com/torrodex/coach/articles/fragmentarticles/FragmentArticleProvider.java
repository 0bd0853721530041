package com.torrodex.coach.articles.fragmentarticles;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.developeroptions.SdkInfoViewModel;
import com.torrodex.coach.articles.x11.b;
import com.torrodex.coach.articles.x11.d;

public final class FragmentArticleProvider implements b<SdkInfoViewModel> {

    public static SdkInfoViewModel provide(Fragment fragment) {
        // Returns the header that RecoveryFragmentLocator holds for this fragment, passed through
        // d.f before it is returned.
        return d.f(RecoveryFragmentLocator.INSTANCE.requireHeader(fragment));
    }
}
