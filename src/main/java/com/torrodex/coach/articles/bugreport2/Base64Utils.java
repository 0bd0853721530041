/*
 * Converts strings to and from Base64 text through UTF-8 bytes, using the same no-wrap flag both
 * ways so output round-trips.
 */
package com.torrodex.coach.articles.bugreport2;

import android.util.Base64;

import java.nio.charset.Charset;

public abstract class Base64Utils {

    // Flag 2 is Base64.NO_WRAP.
    public static String encodeBase64(String str) {
        return Base64.encodeToString(str.getBytes(Charset.forName("UTF-8")), 2);
    }

    public static String decodeBase64(String str) {
        // Input that is not valid Base64 makes Base64.decode throw IllegalArgumentException.
        return new String(Base64.decode(str, 2), Charset.forName("UTF-8"));
    }

}
