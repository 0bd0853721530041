/*
 * Message contract: builder creation, serialized size, unknown fields kept as a ByteSequence, and
 * writing to a CodedOutputStream, which can fail with IOException.
 */
package com.torrodex.coach.articles.measurement;

import java.io.IOException;

public interface Message extends MessageOrBuilder {
    MessageBuilder newBuilderForType();

    MessageBuilder newBuilder();

    int getSerializedSize();

    ByteSequence getUnknownFields();

    void writeTo(CodedOutputStream out) throws IOException;
}
