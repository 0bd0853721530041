/*
 * FieldAccessor for MessageBase instances. isSupported accepts only MessageBase, and both
 * accessors start by reading the message's unknownFields.
 */
package com.torrodex.coach.articles.measurement;

final class FieldSetAccessor
        extends FieldAccessor {
    @Override
    final FieldSet getFieldSet(Object obj) {
        FieldSet fieldSet = ((MessageBase) obj).unknownFields;
        throw null;
    }

    @Override
    final void setFieldSet(Object obj) {
        FieldSet fieldSet = ((MessageBase) obj).unknownFields;
        throw null;
    }

    @Override
    final boolean isSupported(Message message) {
        return message instanceof MessageBase;
    }
}
