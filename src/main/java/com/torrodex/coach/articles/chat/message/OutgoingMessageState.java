/*
 * Lists five states of an outgoing chat message, including SENT and NOT_AVAILABLE.
 */
package com.torrodex.coach.articles.chat.message;

public enum OutgoingMessageState {
    WAITING_ATTACHMENT_MESSAGE,
    READY_TO_BE_SENT,
    LOGS_READY_TO_BE_UPLOADED,
    SENT,
    NOT_AVAILABLE
}
