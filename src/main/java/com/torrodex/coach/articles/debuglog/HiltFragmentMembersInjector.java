/*
 * Sets a DebugLogFragment's debugLogPresenter to an ArchivePresenter: injectMembers pulls a fresh
 * value from the provider on each call and passes it to the static injectField, which can also be
 * called directly.
 */
package com.torrodex.coach.articles.debuglog;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Writes the field directly, so debugLogPresenter must stay visible within this package.
 */
public final class HiltFragmentMembersInjector implements MembersInjector<DebugLogFragment> {
  private final Provider<ArchivePresenter> archivePresenterProvider;

  public HiltFragmentMembersInjector(Provider<ArchivePresenter> archivePresenterProvider) {
    this.archivePresenterProvider = archivePresenterProvider;
  }

  @Override
  public void injectMembers(DebugLogFragment instance) {
    injectField(instance, archivePresenterProvider.get());
  }

  public static void injectField(DebugLogFragment fragment, ArchivePresenter arg) {
    fragment.debugLogPresenter = arg;
  }
}
