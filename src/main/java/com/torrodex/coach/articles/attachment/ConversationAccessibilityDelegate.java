/*
 * Supplies the chat screen's accessibility description. After the superclass fills the node, it
 * picks a string: the named-conversation string formatted with chat.conversationName when a name
 * exists, otherwise the generic conversation string. The text is passed to info.q0. The fragment's
 * field is read on each call, so a name set later is picked up.
 */
package com.torrodex.coach.articles.attachment;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import com.instabug.chat.R;

class ConversationAccessibilityDelegate extends com.torrodex.coach.articles.y3.a
{
    final ChatFragment chat;

    ConversationAccessibilityDelegate(ChatFragment chatfragment)
    {
        chat = chatfragment;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View v, AccessibilityNodeInfoCompat info)
    {
        super.onInitializeAccessibilityNodeInfo(v, info);
        String s;
        if (chat.conversationName != null)
        {
            s = chat.getStringWithArg(
                    R.string.ibg_chat_conversation_with_name_content_description,
                    chat.conversationName
            );
        }
        else
        {
            s = chat.getStringRes(R.string.ibg_chat_conversation_content_description);
        }
        info.q0(s);
    }
}
