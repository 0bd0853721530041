/*
 * Abstract message base that adds a per-instance unknown-field store, created with each object.
 */
package com.torrodex.coach.articles.measurement;

 abstract public class MessageBase extends GeneratedMessage implements MessageOrBuilder
{
    protected final FieldValues unknownFields = FieldValues.create();
}
