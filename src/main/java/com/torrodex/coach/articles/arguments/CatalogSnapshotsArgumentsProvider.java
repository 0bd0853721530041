package com.torrodex.coach.articles.arguments;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.providers.Provider;
import com.torrodex.coach.articles.providers.ProviderUtils;
import com.torrodex.coach.presentation.main.coaching.catalog.CatalogSnapshotsArguments;

public final class CatalogSnapshotsArgumentsProvider implements Provider<CatalogSnapshotsArguments> {

    /**
     * Looks up this fragment's catalog snapshot arguments. The raw value always goes through
     * ProviderUtils.requireArgument before it is returned.
     */
    public static CatalogSnapshotsArguments catalogSnapshotsArguments(Fragment fragment) {
        CatalogSnapshotsArguments arguments = ArticleFragments.INSTANCE.getCatalogSnapshotsArguments(fragment);
        CatalogSnapshotsArguments kargs = ProviderUtils.requireArgument(arguments);
        return kargs;
    }
}
