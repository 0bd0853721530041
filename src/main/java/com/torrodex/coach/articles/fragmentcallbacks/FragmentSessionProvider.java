package com.torrodex.coach.articles.fragmentcallbacks;

import androidx.fragment.app.Fragment;

import com.torrodex.coach.articles.chroma.ChromaViewModel;
import com.torrodex.coach.articles.inject.Provider;
import com.torrodex.coach.articles.inject.ProviderUtils;

/**
 * Supplies the ChromaViewModel router resolved from the fragment through checkNotNull.
 */
public final class FragmentSessionProvider implements Provider<ChromaViewModel> {
    public static ChromaViewModel provide(Fragment context) {
        return ProviderUtils.checkNotNull(FragmentCallbackResolver.INSTANCE.resolveRouter(context));
    }
}
