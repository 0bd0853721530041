/*
 * Reads the fields of one flat-buffer table through FlatTable's vtable lookup. Each getter asks
 * offset for its slot and falls back to zero or false when the field is absent.
 */
package com.torrodex.coach.articles.flatbuffer;

import java.nio.ByteBuffer;

@SuppressWarnings("unused")
public final class Article extends FlatTable {

    public Article wrap(int offset, ByteBuffer buffer) {
        initFrom(offset, buffer);
        return this;
    }

    public void initFrom(int offset, ByteBuffer buffer) {
        init(offset, buffer);
    }

    public int getIntAt(int index) {
        int offset = offset(16);
        // Ints are 4 bytes apart, so index 2 reads at the vector start plus 8. The index isn't
        // checked, so keep it below getIntValue, which reads the length of the same slot's vector.
        return offset != 0 ? buffer.getInt(vectorStart(offset) + index * 4) : 0;
    }

    public int getIntValue() {
        int offset = offset(16);
        return offset != 0 ? readIndirectInt(offset) : 0;
    }

    public boolean isEnabled() {
        int offset = offset(6);
        return offset != 0 && buffer.get(offset + position) != 0;
    }

    public short getShortA() {
        int offset = offset(14);
        return offset != 0 ? buffer.getShort(offset + position) : 0;
    }

    public int getIntField() {
        int offset = offset(4);
        return offset != 0 ? buffer.getInt(offset + position) : 0;
    }

    public short getShortB() {
        int offset = offset(8);
        return offset != 0 ? buffer.getShort(offset + position) : 0;
    }

    public short getShortC() {
        int offset = offset(12);
        return offset != 0 ? buffer.getShort(offset + position) : 0;
    }
}
