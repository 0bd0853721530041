/*
 * Looks up CatalogSnapshotsArguments for a fragment through ArticleFragments. The result goes
 * through Dagger's requireArgument check before it is returned.
 */
package com.torrodex.coach.articles.arguments;

import androidx.fragment.app.Fragment;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import com.torrodex.coach.presentation.main.coaching.catalog.CatalogSnapshotsArguments;

public final class CatalogSnapshotsArgumentsProvider implements Provider<CatalogSnapshotsArguments> {

    /**
     * Static, so callers need the fragment but no instance of this class.
     */
    public static CatalogSnapshotsArguments catalogSnapshotsArguments(Fragment fragment) {
        CatalogSnapshotsArguments arguments = ArticleFragments.INSTANCE.getCatalogSnapshotsArguments(fragment);
        CatalogSnapshotsArguments kargs = Preconditions.requireArgument(arguments);
        return kargs;
    }
}
