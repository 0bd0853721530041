/*
 * Reads coded input from a byte array, tracking a read position, a count of bytes already retired
 * and the current read limit, which starts at Integer.MAX_VALUE.
 */
package com.torrodex.coach.articles.measurement;

final class ByteArrayCodedInput extends CodedInputStream {
    private final byte[] buffer;
    private int currentLimit = Integer.MAX_VALUE;
    private int bufferPos;
    private int bytesRetired;



    ByteArrayCodedInput(byte[] buffer, int bufferPos, int currentLimit, boolean immutable, ExtensionRegistry extensionRegistry) {
        super(null);
        this.buffer = buffer;
        this.bufferPos = bufferPos;
        this.currentLimit = currentLimit;
    }


    /**
     * Returns the limit in force before the call. A positive position plus retired count all moves
     * into bytesRetired and bufferPos drops to zero: position 5 with 3 retired gives 8 retired and
     * position 0.
     */
    public final int pushLimit(int byteLimit) throws InvalidProtocolBufferException {
        int i = this.currentLimit;
        this.currentLimit = 0;
        int i2 = this.bufferPos + this.bytesRetired;
        this.bufferPos = i2;
        if (i2 > 0) {
            this.bytesRetired = i2;
            this.bufferPos = i2 - i2;
        } else {
            this.bytesRetired = 0;
        }
        return i;
    }

}
