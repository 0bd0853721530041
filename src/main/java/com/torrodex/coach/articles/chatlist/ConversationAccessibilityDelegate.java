/*
 * Gives each conversation row a spoken description: a template filled with the sender's name when
 * the item has one, otherwise a generic conversation description.
 */
package com.torrodex.coach.articles.chatlist;

import android.view.View;

import com.torrodex.coach.articles.accessibility.NodeInfo;
import com.torrodex.coach.articles.view.AccessibilityDelegateBase;
import com.instabug.chat.R;

class ConversationAccessibilityDelegate extends AccessibilityDelegateBase {

    final View view;
    final int position;
    final ConversationsAdapter adapter;

    ConversationAccessibilityDelegate(ConversationsAdapter adapter, int position, View view) {
        this.adapter = adapter;
        this.position = position;
        this.view = view;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, NodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        // Example: with a sender name, the name string replaces the format placeholder; with a
        // null name, the plain string is used unformatted, so a template placeholder never sees
        // null.
        info.setContentDescription(adapter.getItem(position).getSenderName() != null ? String.format(adapter.getLocalizedString(R.string.ibg_chat_conversation_with_name_content_description, this.view.getContext()), adapter.getItem(position).getSenderName()) : adapter.getLocalizedString(R.string.ibg_chat_conversation_content_description, this.view.getContext()));
    }
}
