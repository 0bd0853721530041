package com.torrodex.coach.articles.fragmentargs;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.daggerinternal.Factory;
import com.torrodex.coach.articles.daggerinternal.Preconditions;
import com.torrodex.coach.articles.video2.VideoHandler;

public final class FragmentHandlerProvider implements Factory<VideoHandler> {
    /**
     * Supplies the VideoHandler that SportFragmentAccessor.getSportData returns for the fragment.
     */
    public static VideoHandler provideHandler(Fragment fragment) {
        return Preconditions.f(SportFragmentAccessor.INSTANCE.getSportData(fragment));
    }
}
