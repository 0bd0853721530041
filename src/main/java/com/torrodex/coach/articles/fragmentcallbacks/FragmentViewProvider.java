/*
 * Supplies the Chroma that FragmentCallbackResolver.resolveListener finds for a fragment; Dagger's
 * Preconditions.checkNotNull throws a NullPointerException if it is null.
 */
package com.torrodex.coach.articles.fragmentcallbacks;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.presentation.common.chroma.Chroma;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class FragmentViewProvider implements Provider<Chroma> {
    public static Chroma provide(Fragment context) {
        return Preconditions.checkNotNull(FragmentCallbackResolver.INSTANCE.resolveListener(context));
    }
}
