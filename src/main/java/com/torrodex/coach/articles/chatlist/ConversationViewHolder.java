/*
 * Holds the six child views of one conversation list row, looked up once by id, so other code such
 * as AvatarBitmapCallback reads them as fields.
 */
package com.torrodex.coach.articles.chatlist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.instabug.chat.R;
import com.instabug.library.ui.custom.CircularImageView;

class ConversationViewHolder {

    final LinearLayout container;
    final TextView senderText;
    final CircularImageView avatarView;
    final TextView timeText;
    final TextView unreadCountText;
    final TextView snippetText;

    /**
     * findViewById returns null for an id missing from convertView's layout, so any field may be
     * null; AvatarBitmapCallback checks avatarView for this reason.
     */
    ConversationViewHolder(View convertView) {
        this.container = convertView.findViewById(R.id.conversation_list_item_container);
        this.senderText = convertView.findViewById(R.id.instabug_txt_message_sender);
        this.avatarView = convertView.findViewById(R.id.instabug_message_sender_avatar);
        this.timeText = convertView.findViewById(R.id.instabug_txt_message_time);
        this.unreadCountText = convertView.findViewById(R.id.instabug_unread_messages_count);
        this.snippetText = convertView.findViewById(R.id.instabug_txt_message_snippet);
    }
}
