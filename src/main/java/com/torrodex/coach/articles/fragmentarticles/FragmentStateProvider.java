package com.torrodex.coach.articles.fragmentarticles;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.developeroptions.StorageKey2;
import com.torrodex.coach.articles.x11.b;
import com.torrodex.coach.articles.x11.d;

public final class FragmentStateProvider implements b<StorageKey2> {

    public static StorageKey2 provide(Fragment fragment) {
        // Returns the config that RecoveryFragmentLocator holds for this fragment, passed through
        // d.f before it is returned.
        return d.f(RecoveryFragmentLocator.INSTANCE.requireConfig(fragment));
    }
}
