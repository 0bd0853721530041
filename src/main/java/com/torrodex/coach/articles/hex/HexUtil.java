/*
 * Converts between byte arrays and hex text, two digits per byte. Encoding writes lowercase
 * digits. Decoding upper-cases the input and parses each pair of digits. Empty or null input gives
 * an empty result either way, and a non-hex character makes decoding return an empty array.
 */
package com.torrodex.coach.articles.hex;

import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

public final class HexUtil {

    public static String toHexString(byte[] byteArray) {
        if (byteArray == null || byteArray.length == 0) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        for(int i = 0; i < byteArray.length; i++) {
            // Masking with 0xff turns a negative byte such as -1 into 255, giving "ff" rather than
            // "ffffffff"; values below 16 give one digit and need the leading zero.
            String temp = Integer.toHexString(byteArray[i] & 0xff);
            if(temp.length() == 1) {
                builder.append('0');
            }
            builder.append(temp);
        }
        return builder.toString();
    }

    public static byte[] fromHexString(String hexStr) {
        if (TextUtils.isEmpty(hexStr)) {
            return new byte[0];
        }
        hexStr = hexStr.toUpperCase(Locale.ENGLISH);
        // Odd-length input yields length/2 bytes, so the last digit is dropped: "ABC" decodes to
        // the single byte 0xAB.
        byte[] bytes = new byte[hexStr.length() / 2];

        try {
            byte[] hexChar = hexStr.getBytes("UTF-8");
            // Each output byte is built from a high and a low hex digit.
            for (int index = 0; index < bytes.length; index++) {
                // For "7F", 7 shifted left by 4 gives 0x70, and XOR with 0xF gives 0x7F; the low
                // four bits are zero after the shift, so the XOR adds the digit.
                bytes[index] = (byte) (((Byte.decode("0x" + new String(new byte[]{hexChar[2 * index]}, "UTF-8"))) << 4)
                    ^ (Byte.decode("0x" + new String(new byte[]{hexChar[2 * index + 1]}, "UTF-8"))));
            }
        } catch (UnsupportedEncodingException | NumberFormatException exception) {
            Log.e("HexUtil", "hex string 2 byte " + "UnsupportedEncodingException or NumberFormatException : "
                + exception.getMessage());
            return new byte[0];
        } catch (Exception exception) {
            // Unlike the branch above, this one falls through and returns the array as filled so
            // far.
            Log.e("HexUtil", "byte array 2 hex string" + " exception : " + exception.getMessage());
        }

        return bytes;
    }

}
