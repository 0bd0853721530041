package com.torrodex.coach.articles.fragment11;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.hiltfragment2.FragmentCallback;
import com.torrodex.coach.articles.providers.Provider;
import com.torrodex.coach.articles.providers.ProviderUtils;

public final class FragmentCallbackProvider implements Provider<FragmentCallback> {
    public static FragmentCallback provide(Fragment fragment) {
        // The FragmentCallback for the fragment comes from ArticleFragments.INSTANCE.
        return ProviderUtils.checkNotNull(ArticleFragments.INSTANCE.provideFragmentCallback(fragment));
    }
}
