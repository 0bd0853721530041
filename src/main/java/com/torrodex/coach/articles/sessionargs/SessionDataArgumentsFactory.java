/*
 * Supplies a ReplanViewModel by reading a fragment's session controller through
 * PlanSessionFragmentAccessor and passing it through Preconditions.resolve.
 */
package com.torrodex.coach.articles.sessionargs;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.plansession.ReplanViewModel;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class SessionDataArgumentsFactory implements Provider<ReplanViewModel> {

    public static ReplanViewModel fromFragment(Fragment fragment) {
        return Preconditions.resolve(PlanSessionFragmentAccessor.INSTANCE.getSessionController(fragment));
    }
}
