package com.torrodex.coach.articles.simplesession;

public interface ScreenComponent {

    /**
     * The fragment's component object is cast to this type in HiltScreenFragment.inject().
     */
    void inject(SimpleSessionFragment instance);
}
