/*
 * Turns a ByteSequence into a printable string: printable ASCII is copied, quote, apostrophe and
 * backslash get a backslash prefix, a few control bytes map to fixed replacements, and every other
 * byte becomes a backslash and three octal digits.
 */
package com.torrodex.coach.articles.measurement;

final class ByteStringEscaper {

  static String escape(ByteSequence bytes) {
    // The initial capacity is one char per byte, and escapes only make the result longer.
    StringBuilder escapedString = new StringBuilder(bytes.size());

    for (int i = 0; i < bytes.size(); ++i) {
      byte unsignedByte = bytes.byteAt(i);

      switch (unsignedByte) {
        case 7:
          escapedString.append("");
          break;
        case 8:
          escapedString.append("");
          break;
        case 9:
          escapedString.append("");
          break;
        case 10:
          escapedString.append("");
          break;
        case 11:
          escapedString.append("");
          break;
        case 12:
          escapedString.append("");
          break;
        case 13:
          escapedString.append("");
          break;
        case 34:
          escapedString.append("\\\"");
          break;
        case 39:
          escapedString.append("\\'");
          break;
        case 92:
          escapedString.append("\\\\");
          break;
        default:
          if (unsignedByte >= 32 && unsignedByte <= 126) {
            escapedString.append((char)unsignedByte);
          } else {
            // Non-printable bytes become a three-digit octal escape.
            escapedString.append('\\');
            // Negative bytes fail the 32-126 check and land here; the masks keep each digit in
            // 0-7, so 27 gives \033 and -1 gives the digits 3, 7, 7, i.e. \377.
            escapedString.append((char)((unsignedByte >>> 6 & 3) + 48));
            escapedString.append((char)((unsignedByte >>> 3 & 7) + 48));
            escapedString.append((char)((unsignedByte & 7) + 48));
          }
      }
    }

    return escapedString.toString();
  }
}
