/*
 * Supplies an ActivityReviewPresenter for a fragment by asking the shared FragmentComponents
 * instance through getFragmentScope, and Preconditions.checkNotNull throws a NullPointerException
 * if that lookup returns null.
 */
package com.torrodex.coach.articles.fragmentcomponent;

import androidx.fragment.app.Fragment;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import com.torrodex.coach.articles.sumup.ActivityReviewPresenter;

public final class ActivityReviewPresenterProvider implements Provider<ActivityReviewPresenter> {

    public static ActivityReviewPresenter provide(Fragment fragment) {
        ActivityReviewPresenter presenter = FragmentComponents.INSTANCE.getFragmentScope(fragment);
        return Preconditions.checkNotNull(presenter);
    }
}
