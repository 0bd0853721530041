/*
 * Abstract access to a message's field set: reading it, writing it, and checking whether a given
 * message is supported.
 */
package com.torrodex.coach.articles.measurement;

abstract class FieldAccessor {
    abstract FieldSet getFieldSet(Object obj);

    abstract void setFieldSet(Object obj);

    abstract boolean isSupported(Message message);
}
