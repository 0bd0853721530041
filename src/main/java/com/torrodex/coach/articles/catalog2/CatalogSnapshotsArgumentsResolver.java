package com.torrodex.coach.articles.catalog2;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.providers.Provider;
import com.torrodex.coach.articles.providers.ProviderUtils;
import com.torrodex.coach.presentation.main.coaching.catalog.CatalogSnapshotsArguments;

public final class CatalogSnapshotsArgumentsResolver implements Provider<CatalogSnapshotsArguments> {
    /**
     * Looks up the snapshot arguments for the given fragment through ArticleFragments, passing the
     * result through ProviderUtils.requireNonNull.
     */
    public static CatalogSnapshotsArguments resolveArguments(Fragment fragment) {
        return ProviderUtils.requireNonNull(ArticleFragments.INSTANCE.getSnapshotsArguments(fragment));
    }
}
