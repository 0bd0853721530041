/*
 * Supplies a SubgoalsPresenter for a fragment through FragmentAccessors.INSTANCE.resolveListener,
 * and passes the result through Dagger's null check so a provides method never hands out null.
 */
package com.torrodex.coach.articles.fragmentmodule;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.programsubgoal.SubgoalsPresenter;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class FragmentSubgoalsPresenterProvider implements Provider<SubgoalsPresenter> {

    public static SubgoalsPresenter provideSubgoalsPresenter(Fragment instance) {
        return Preconditions.checkNotNullFromProvides(FragmentAccessors.INSTANCE.resolveListener(instance));
    }

}
