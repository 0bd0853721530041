package com.torrodex.coach.articles.debugoptions;

import dagger.MembersInjector;

public final class FieldInjector implements MembersInjector<DebugOptionsFragment> {
    /**
     * Writes the presenter straight into debugOptionsFragment.debugFolderPresenter, with no null
     * check.
     */
    public static void bindField(DebugOptionsFragment debugOptionsFragment, DeveloperOptionsPresenter developerOptionsPresenter) {
        debugOptionsFragment.debugFolderPresenter = developerOptionsPresenter;
    }
}
