/*
 * Builds the POST request to /chats/sync; the message count is always sent, while the last-message
 * timestamp and the read-message list are added only when present.
 */
package com.torrodex.coach.articles.chats;

import com.torrodex.coach.articles.instabug.TimeUtils;
import com.torrodex.coach.articles.network.HeaderParam;
import com.torrodex.coach.articles.network.NetworkRequest2;

import org.json.JSONArray;

public abstract class ChatSyncRequests {

    public static NetworkRequest2 createSyncRequest(long lastMessageMessagedAt, int messagesCount, JSONArray readMessages) {

        final NetworkRequest2.Builder rb = new NetworkRequest2.Builder()
                .url("/chats/sync")
                .method("POST");
        // A zero timestamp means no message has been synced yet
        if (lastMessageMessagedAt != 0L) {
            rb.addParam(new HeaderParam<>("last_message_messaged_at", TimeUtils.formatTimestamp(lastMessageMessagedAt)));
        }
        // messages_count is sent even when it is zero.
        rb.addParam(new HeaderParam<Integer>("messages_count", messagesCount));
        // A null or empty array adds no read_messages parameter.
        if (readMessages != null && readMessages.length() != 0) {
            rb.addParam(new HeaderParam<JSONArray>("read_messages", readMessages));
        }
        return rb.build();
    }
}
