/*
 * Contract extending Presenter with two display states: loading and empty.
 */
package com.torrodex.coach.articles.chatlist;

import com.torrodex.coach.articles.base.Presenter;

interface ConversationListView extends Presenter {

    void showLoading();

    void showEmptyState();
}
