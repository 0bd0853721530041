package com.torrodex.coach.articles.chroma;

import com.torrodex.coach.presentation.common.chroma.ChromaFragment;

/**
 * The generated component implements this, and HiltBaseFragment casts its component to this type.
 */
public interface FragmentInjector {
    void inject(ChromaFragment injectedFragment);
}
