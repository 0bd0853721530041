/*
 * Checks bytes[index, limit) for well-formed UTF-8. It returns 0 when the range is valid and
 * complete, -1 when it is malformed, or another state value when a multi-byte sequence is cut off
 * at limit. An ASCII prefix is skipped first; after that, each lead byte's range decides how many
 * continuation bytes must follow.
 */
package com.torrodex.coach.articles.measurement;

final class Utf8Validator extends Utf8Processor {
    Utf8Validator() {
    }

    @Override
    final int validateUtf8(int state, byte[] bytes, int index, int limit) {
        // Signed bytes of 0 and above are ASCII and need no further checking.
        while (index < limit && bytes[index] >= 0) {
            index++;
        }
        if (index >= limit) {
            return 0;
        }
        while (index < limit) {
            int next = index + 1;
            byte lead = bytes[index];
            if (lead < 0) {
                if (lead < -32) {
                    // two-byte sequence
                    if (next >= limit) {
                        // A two-byte sequence cut off at limit returns the lead byte itself as the
                        // state.
                        return lead;
                    }
                    // Lead bytes below -62 (0xC2), including bare continuation bytes, fall through
                    // to -1; a continuation byte is at most -65 (0xBF).
                    if (lead >= -62) {
                        index += 2;
                        if (bytes[next] <= -65) {
                            continue;
                        }
                    }
                } else if (lead < -16) {
                    // three-byte sequence
                    if (next >= limit - 1) {
                        return Utf8.incompleteState(bytes, next, limit);
                    }
                    int thirdIndex = index + 2;
                    byte second = bytes[next];
                    // Lead -32 (0xE0) needs a second byte of at least -96 (0xA0), and lead -19
                    // (0xED) one below it, rejecting overlong forms and surrogates.
                    if (second <= -65 && (lead != -32 || second >= -96) && (lead != -19 || second < -96)) {
                        index += 3;
                        if (bytes[thirdIndex] <= -65) {
                            continue;
                        }
                    }
                } else {
                    // four-byte sequence
                    if (next >= limit - 2) {
                        return Utf8.incompleteState(bytes, next, limit);
                    }
                    int thirdIndex = index + 2;
                    byte second = bytes[next];
                    // Lead 0xF0 with second 0x8F gives -1 >> 30 = -1 and is rejected; 0xF0 with
                    // 0x90 gives 0 and is accepted; 0xF4 with 0x90 gives 0x40000000 >> 30 = 1 and
                    // is rejected.
                    if (second <= -65 && (((lead << 28) + (second + 112)) >> 30) == 0) {
                        int fourthIndex = index + 3;
                        if (bytes[thirdIndex] <= -65) {
                            index += 4;
                            if (bytes[fourthIndex] <= -65) {
                                continue;
                            }
                        }
                    }
                }
                return -1;
            }
            index = next;
        }
        return 0;
    }
}
