/*
 * Builder contract: merge bytes, optionally with an ExtensionRegistry, failing with
 * InvalidProtocolBufferException, and set or get the message being built.
 */
package com.torrodex.coach.articles.measurement;

public interface MessageBuilder extends Cloneable, MessageOrBuilder {
    MessageBuilder mergeFrom(byte[] data, ExtensionRegistry registry) throws InvalidProtocolBufferException;

    MessageBuilder mergeFromBytes(byte[] data) throws InvalidProtocolBufferException;

    MessageBuilder setMessage(Message message);

    Message getMessage();
}
