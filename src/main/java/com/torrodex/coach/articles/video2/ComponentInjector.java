package com.torrodex.coach.articles.video2;

public interface ComponentInjector {
    /**
     * Called at most once per fragment, from InjectableFragment.injectOnce.
     */
    void inject(FullscreenVideoFragment fragment);

}
