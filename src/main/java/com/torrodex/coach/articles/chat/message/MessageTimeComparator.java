/*
 * Orders chat messages by timestamp, oldest first, by wrapping each timestamp in a Date and
 * comparing; equal timestamps compare as 0. It also implements Serializable, which lets sorted
 * collections that hold it be serialized.
 */
package com.torrodex.coach.articles.chat.message;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Date;

public class MessageTimeComparator implements Comparator<ChatMessage>, Serializable {

    @Override
    public int compare(ChatMessage o1, ChatMessage o2) {
        Date date1 = new Date(o1.getTimestamp());
        Date date2 = new Date(o2.getTimestamp());

        return date1.compareTo(date2);
    }
}
