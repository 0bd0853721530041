package com.torrodex.coach.articles.fragmentprovider2;

import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.providers.Provider;
import com.torrodex.coach.articles.providers.ProviderUtils;

public final class FragmentUriProvider implements Provider<Uri> {
    /**
     * Asks ArticleFragments for this fragment's URI and passes the result through
     * ProviderUtils.provide.
     */
    public static Uri getFragmentUri(Fragment fragment) {
        return ProviderUtils.provide(ArticleFragments.INSTANCE.getUri(fragment));
    }
}
