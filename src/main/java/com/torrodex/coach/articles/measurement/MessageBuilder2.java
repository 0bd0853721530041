/*
 * Builds proto messages copy-on-write: message holds the instance under construction, and isBuilt
 * records that buildPartial has made it immutable and handed it out. Every merge path checks
 * isBuilt first and, if it is set, copies the message into a fresh instance so the one already
 * returned stays untouched. Merging and byte parsing go through the schema SchemaRegistry holds
 * for the message class, and build adds an initialization check on top of buildPartial.
 */
package com.torrodex.coach.articles.measurement;

import java.io.IOException;

public class MessageBuilder2<MessageType extends ProtoMessage<MessageType, BuilderType>, BuilderType extends MessageBuilder2<MessageType, BuilderType>> extends AbstractBuilder<MessageType, BuilderType>  {
    private final ProtoMessage defaultInstance;
    protected boolean isBuilt;
    protected ProtoMessage message;

    protected MessageBuilder2(MessageType defaultInstance) {
        this.defaultInstance = defaultInstance;
        // dynamicMethod(4) creates a new empty message; the message classes here return a new
        // instance for it.
        this.message = (ProtoMessage) defaultInstance.dynamicMethod(4, null, null);
        this.isBuilt = false;
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return this.defaultInstance;
    }

    @Override
    protected final AbstractBuilder mergeInternal(AbstractMessage other) {
        mergeFromMessage((ProtoMessage) other);
        return this;
    }

    @Override
    public final AbstractBuilder mergeFrom(byte[] bytes, int offset, int length) throws InvalidProtocolBufferException {
        mergeFromBytes(bytes, offset, length, ExtensionRegistry.EMPTY);
        return this;
    }

    @Override
    public final AbstractBuilder mergeFrom(byte[] bytes, int offset, int length, ExtensionRegistry registry) throws InvalidProtocolBufferException {
        mergeFromBytes(bytes, offset, length, registry);
        return this;
    }

    @Override
    public final MessageBuilder2 clone() {
        MessageBuilder2 messageBuilder2 = (MessageBuilder2) this.defaultInstance.dynamicMethod(5, null, null);
        // buildPartial freezes this builder's message, so the next change made here copies it
        // first; the clone is a builder from dynamicMethod(5) that merges that frozen state.
        messageBuilder2.mergeFromMessage(buildPartial());
        return messageBuilder2;
    }

    public final MessageBuilder2 mergeFromMessage(ProtoMessage protoMessage) {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        mergeFrom(this.message, protoMessage);
        return this;
    }

    public final MessageBuilder2 mergeFromBytes(byte[] bytes, int offset, int length, ExtensionRegistry registry) throws InvalidProtocolBufferException {
        if (this.isBuilt) {
            copyOnWrite();
            this.isBuilt = false;
        }
        try {
            // The schema gets offset + length as its end position, so offset 4 with length 10
            // parses bytes 4 through 13.
            SchemaRegistry.getInstance().schemaFor(this.message.getClass()).mergeFrom(this.message, bytes, offset, offset + length, new ParseContext(registry));
            return this;
        } catch (InvalidProtocolBufferException e) {
            throw e;
        } catch (IndexOutOfBoundsException e) {
            // Running past the array is reported as a truncated message rather than an index
            // error.
            throw InvalidProtocolBufferException.truncatedMessage();
        } catch (IOException e) {
            throw new RuntimeException("Reading from byte array should not throw IOException.", e);
        }
    }

    public final MessageType build() {
        MessageType buildPartial = buildPartial();
        // A byte of 1 skips the check, 0 always fails, and any other value runs the schema check
        // and passes the outcome back through dynamicMethod(2). The messages here return 1, so
        // their build returns at once.
        byte byteValue = ((Byte) buildPartial.dynamicMethod(1, null, null)).byteValue();
        if (byteValue != 1) {
            if (byteValue != 0) {
                boolean initialized = SchemaRegistry.getInstance().schemaFor(buildPartial.getClass()).isInitialized(buildPartial);
                buildPartial.dynamicMethod(2, initialized ? buildPartial : null, null);
                if (initialized) {
                    return buildPartial;
                }
            }
            throw new UninitializedMessageException(buildPartial);
        }
        return buildPartial;
    }

    protected void copyOnWrite() {
        // The current contents are copied into a new instance so the frozen message already
        // returned by buildPartial is left intact.
        ProtoMessage protoMessage = (ProtoMessage) this.message.dynamicMethod(4, null, null);
        mergeFrom(protoMessage, this.message);
        this.message = protoMessage;
    }

    @Override
    public MessageType buildPartial() {
        if (this.isBuilt) {
            return (MessageType) this.message;
        }
        ProtoMessage protoMessage = this.message;
        SchemaRegistry.getInstance().schemaFor(protoMessage.getClass()).makeImmutable(protoMessage);
        this.isBuilt = true;
        return (MessageType) this.message;
    }

    private static final void mergeFrom(ProtoMessage protoMessage, ProtoMessage protoMessage2) {
        SchemaRegistry.getInstance().schemaFor(protoMessage.getClass()).merge(protoMessage, protoMessage2);
    }
}
