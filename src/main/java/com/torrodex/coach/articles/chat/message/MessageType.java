/*
 * Lists four chat message kinds: MESSAGE, IMAGE, AUDIO and VIDEO.
 */
package com.torrodex.coach.articles.chat.message;

public enum MessageType {
    MESSAGE,
    IMAGE,
    AUDIO,
    VIDEO
}
