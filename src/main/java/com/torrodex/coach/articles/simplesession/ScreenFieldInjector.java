package com.torrodex.coach.articles.simplesession;

public final class ScreenFieldInjector implements com.torrodex.coach.articles.k11.a<SimpleSessionFragment> {

    public static void injectField(SimpleSessionFragment fragment, SimpleSessionPresenter simpleSessionPresenter) {
        // Writes the field directly, so simpleSessionPresenter must not become private.
        fragment.simpleSessionPresenter = simpleSessionPresenter;
    }
}
