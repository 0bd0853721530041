package com.torrodex.coach.articles.simplesession;

import com.torrodex.coach.presentation.main.coaching.catalog.simpleSession.SimpleSessionFragment;

public final class ScreenFieldInjector implements dagger.MembersInjector<SimpleSessionFragment> {

    public static void injectField(SimpleSessionFragment fragment, SimpleSessionPresenter simpleSessionPresenter) {
        // Writes the field directly, so simpleSessionPresenter must not become private.
        fragment.simpleSessionPresenter = simpleSessionPresenter;
    }
}
