package com.torrodex.coach.articles.fragmentarticles;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.developeroptions.StorageKey2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentStateProvider implements Factory<StorageKey2> {

    public static StorageKey2 provide(Fragment fragment) {
        // Returns the config that RecoveryFragmentLocator holds for this fragment, passed through
        // Preconditions.checkNotNullFromProvides before it is returned.
        return Preconditions.checkNotNullFromProvides(RecoveryFragmentLocator.INSTANCE.requireConfig(fragment));
    }
}
