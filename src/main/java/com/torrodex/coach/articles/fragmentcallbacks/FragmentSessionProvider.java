/*
 * Supplies the ChromaViewModel that FragmentCallbackResolver.resolveRouter finds for a fragment,
 * and fails with a NullPointerException through Dagger's Preconditions.checkNotNull if the
 * resolver gives null.
 */
package com.torrodex.coach.articles.fragmentcallbacks;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.chroma.ChromaViewModel;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class FragmentSessionProvider implements Provider<ChromaViewModel> {
    public static ChromaViewModel provide(Fragment context) {
        return Preconditions.checkNotNull(FragmentCallbackResolver.INSTANCE.resolveRouter(context));
    }
}
