/*
 * Makes the fragment's root view announce the localized conversations-screen description to
 * accessibility services, and does nothing when the fragment has no view.
 */
package com.torrodex.coach.articles.chatlist;

import com.instabug.chat.R;

class AnnounceChatsRunnable implements Runnable {

    final ConversationsFragment fragment;

    AnnounceChatsRunnable(ConversationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getView() != null) {
            fragment.getView().announceForAccessibility(fragment.getLocalizedString(R.string.ibg_chats_conversations_screen_content_description));
        }
    }
}
