package com.torrodex.coach.articles.flatbuffer;

import java.nio.ByteBuffer;

/**
 * Base for reading tables out of a flat binary buffer. A null buffer leaves every offset at 0, so
 * every field reads as absent.
 */
public class FlatTable {

    protected int position;
    protected ByteBuffer buffer;

    private int vtableOffset;
    private int vtableLength;

    TableDefaults defaults = TableDefaults.getDefault();

    // Follows a relative offset stored at the given absolute position.
    protected int indirect(int offset) {
        return offset + buffer.getInt(offset);
    }

    // Field offset for the given vtable slot, or 0 when the field is absent.
    protected int offset(int relOffset) {
        // Vtable slots at or past vtableLength count as absent. This lets older data that has
        // fewer fields still be read.
        return (relOffset < vtableLength) ? buffer.getShort(vtableOffset + relOffset) : 0;
    }

    protected void init(int position, ByteBuffer buffer) {
        this.buffer = buffer;
        if (buffer != null) {
            this.position = position;
            // The table start holds a signed offset, and the vtable sits that far before the
            // table.
            vtableOffset = position - buffer.getInt(position);
            vtableLength = this.buffer.getShort(vtableOffset);
        } else {
            this.position = 0;
            vtableOffset = 0;
            vtableLength = 0;
        }
    }

    // Absolute position of the first element of the vector referenced by the field.
    protected int vectorStart(int offset) {
        offset += position;
        // The extra 4 skips the vector's length prefix.
        return offset + buffer.getInt(offset) + 4;
    }

    // Length of the vector referenced by the field.
    protected int readIndirectInt(int offset) {
        offset += position;
        return buffer.getInt(offset + buffer.getInt(offset));
    }

}
