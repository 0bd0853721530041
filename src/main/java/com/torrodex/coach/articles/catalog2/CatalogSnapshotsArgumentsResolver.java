/*
 * Gets a fragment's snapshots arguments from ArticleFragments. Dagger's check throws
 * NullPointerException instead of returning null when the lookup yields nothing.
 */
package com.torrodex.coach.articles.catalog2;

import androidx.fragment.app.Fragment;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import com.torrodex.coach.presentation.main.coaching.catalog.CatalogSnapshotsArguments;

public final class CatalogSnapshotsArgumentsResolver implements Provider<CatalogSnapshotsArguments> {
    public static CatalogSnapshotsArguments resolveArguments(Fragment fragment) {
        return Preconditions.checkNotNullFromProvides(ArticleFragments.INSTANCE.getSnapshotsArguments(fragment));
    }
}
