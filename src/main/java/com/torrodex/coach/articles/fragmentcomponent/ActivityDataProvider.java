/*
 * Supplies an ActivityData for a fragment by asking the shared FragmentComponents instance through
 * getFragmentComponent, and Preconditions.checkNotNull throws a NullPointerException if that
 * lookup returns null.
 */
package com.torrodex.coach.articles.fragmentcomponent;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.domain.entities.activity.ActivityData;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ActivityDataProvider implements Provider<ActivityData> {

    public static ActivityData provide(Fragment fragment) {
        ActivityData activityData = FragmentComponents.INSTANCE.getFragmentComponent(fragment);
        return Preconditions.checkNotNull(activityData);
    }
}
