/*
 * Declares the hook that injects dependencies into a CatalogSnapshotsFragment.
 */
package com.torrodex.coach.articles.catalog3;

public interface CatalogSnapshotsFragmentInjector {

  void injectFragment(CatalogSnapshotsFragment fragment);
}
