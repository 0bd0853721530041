package com.torrodex.coach.articles.debuglog;

import com.torrodex.coach.presentation.debug.log.DebugLogFragment;

import dagger.MembersInjector;

/**
 * Writes the field directly, so archivePresenter must stay visible within this package.
 */
public final class HiltFragmentMembersInjector implements MembersInjector<DebugLogFragment> {
  public static void injectField(DebugLogFragment fragment, ArchivePresenter arg) {
    fragment.archivePresenter = arg;
  }
}
