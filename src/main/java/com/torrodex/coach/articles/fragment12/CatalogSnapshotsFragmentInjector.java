/*
 * Contract the generated component meets so that HiltBaseFragment can inject a snapshots fragment.
 */
package com.torrodex.coach.articles.fragment12;

public interface CatalogSnapshotsFragmentInjector {

    void inject(CatalogSnapshotsFragment simpleSnapshotsFragment);
}
