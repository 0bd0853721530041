/*
 * Turns each item emitted by a reactive source into a call to presenter.handleTick, and ignores
 * errors and completion.
 */
package com.torrodex.coach.articles.chatlist;

import com.torrodex.coach.articles.reactive.ConversationCallbackBase;

class UnreadCountListener extends ConversationCallbackBase {

    final ConversationsPresenter presenter;

    UnreadCountListener(ConversationsPresenter presenter) {
        this.presenter = presenter;
    }

    public void onTick(Long value) {
        presenter.handleTick();
    }

    @Override
    public void onNext(Object result) {
        // The cast throws ClassCastException for an item that is not a Long, and the value itself
        // is never used.
        onTick((Long) result);
    }

    @Override
    public void onError(Throwable error) {
    }

    @Override
    public void onComplete() {
    }
}
