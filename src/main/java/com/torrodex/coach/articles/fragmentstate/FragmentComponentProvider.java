/*
 * Resolves a DeveloperOptionsViewModel for a fragment through FragmentStateResolver.
 */
package com.torrodex.coach.articles.fragmentstate;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.developeroptions2.DeveloperOptionsViewModel;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class FragmentComponentProvider implements Provider<DeveloperOptionsViewModel> {
  public static DeveloperOptionsViewModel provide(Fragment fragment) {
    // A null result from stateOf fails here and does not reach the caller.
    return Preconditions.checkNotNull(
        FragmentStateResolver.instance.stateOf(fragment)
    );
  }
}
