package com.torrodex.coach.articles.chroma;

/**
 * The generated component implements this, and HiltBaseFragment casts its component to this type.
 */
public interface FragmentInjector {
    void inject(ChromaFragment injectedFragment);
}
