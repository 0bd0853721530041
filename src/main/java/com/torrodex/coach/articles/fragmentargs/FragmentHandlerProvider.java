/*
 * Dagger provision helper that pulls the VideoHandler out of a fragment; checkNotNullFromProvides
 * throws NullPointerException when the accessor yields null, so a missing handler fails at
 * injection time.
 */
package com.torrodex.coach.articles.fragmentargs;

import androidx.fragment.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.torrodex.coach.articles.video2.VideoHandler;

public final class FragmentHandlerProvider implements Factory<VideoHandler> {
    /**
     * Supplies the VideoHandler that SportFragmentAccessor.sportData returns for the fragment.
     */
    public static VideoHandler provideHandler(Fragment fragment) {
        return Preconditions.checkNotNullFromProvides(SportFragmentAccessor.INSTANCE.sportData(fragment));
    }
}
