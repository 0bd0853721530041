/*
 * Supplies a SessionEditPresenter by asking SessionFragmentExtractor for the session arguments of
 * the fragment that the given provider returns.
 */
package com.torrodex.coach.articles.sessionaccess;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.duration.SessionEditPresenter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class FragmentViewModels implements Provider<SessionEditPresenter> {
  private final Provider<Fragment> fragmentProvider;

  public FragmentViewModels(Provider<Fragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public SessionEditPresenter get() {
    return forFragment(fragmentProvider.get());
  }

  public static SessionEditPresenter forFragment(Fragment fragment) {
    // checkNotNull throws a NullPointerException when the extractor returns null, so get() never
    // hands out null.
    return Preconditions.checkNotNull(SessionFragmentExtractor.INSTANCE.getSessionArguments(fragment));
  }
}
