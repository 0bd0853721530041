package com.torrodex.coach.articles.fragmentargs;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.daggerinternal.Factory;
import com.torrodex.coach.articles.daggerinternal.Preconditions;

public final class FragmentStringProvider implements Factory<String> {
    /**
     * Supplies the sport title read from the fragment through SportFragmentAccessor.
     */
    public static String provideString(Fragment fragment) {
        return Preconditions.f(SportFragmentAccessor.INSTANCE.getSportTitle(fragment));
    }
}
