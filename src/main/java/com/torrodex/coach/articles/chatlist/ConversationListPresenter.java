/*
 * Contract for a HostView that shows a list of conversations, refreshes it and reports whether it
 * is empty.
 */
package com.torrodex.coach.articles.chatlist;

import com.torrodex.coach.articles.base.HostView;

import java.util.ArrayList;

interface ConversationListPresenter extends HostView {

    void showConversations(ArrayList conversations);

    void refreshConversations();

    boolean isEmpty();
}
