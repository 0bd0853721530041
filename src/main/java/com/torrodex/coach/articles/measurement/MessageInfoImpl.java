/*
 * Keeps a schema message, its info string and its objects array, and decodes integer flags from
 * the start of the info string at construction. isProto2 and getSyntax each test one bit of those
 * flags.
 */
package com.torrodex.coach.articles.measurement;

final class MessageInfoImpl implements SchemaInfo {
    private final SchemaMessage schema;
    private final String info;
    private final Object[] objects;
    private final int flags;

    MessageInfoImpl(SchemaMessage schema, String info, Object[] objects) {
        this.schema = schema;

        this.info = info;
        this.objects = objects;

        // The flags are a varint spread over 13-bit chars; chars below 0xD800 end it.
        int position = 0;
        // info must hold at least one char, or charAt throws StringIndexOutOfBoundsException.
        int value = info.charAt(position++);
        if (value < 0xD800) {
            this.flags = value;
        } else {
            int result = value & 0x1FFF;
            int shift = 13;
            while ((value = info.charAt(position++)) >= 0xD800) {
                result |= (value & 0x1FFF) << shift;
                shift += 13;
            }
            // Trace: chars 0xE000 then 0x0001 give 0 from the first, and then 0 | (1 << 13) =
            // 8192.
            this.flags = result | (value << shift);
        }
    }

    @Override
    public boolean isProto2() {
        // Bit 0x2 set means proto2.
        return (flags & 0x2) == 2;
    }

    @Override
    public int getSyntax() {
        // Bit 0x1 set gives syntax 1, otherwise syntax 2; flags of 3 give 1.
        return (flags & 0x1) == 1 ? 1 : 2;
    }

    String getInfo() {
        return info;
    }

    Object[] getObjects() {
        return objects;
    }

    @Override
    public SchemaMessage getSchema() {
        return schema;
    }
}
