/*
 * Maps numeric error codes to fixed names through a table built once when the class loads.
 */
package com.torrodex.coach.articles.errorcode;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ErrorCodes {

    private static final Map<Integer, String> codeNames;

    static {
        HashMap<Integer, String> map = new HashMap<>();
        map.put(0, "SUCCESS");
        map.put(10000, "INTERNAL_ERROR");
        map.put(10100, "SCAN_RESULT_ERROR");
        map.put(11000, "LOCATION_CLOUD_ERROR");
        // The wrapped map is read-only, so any later put throws UnsupportedOperationException.
        codeNames = Collections.unmodifiableMap(map);
    }

    /**
     * A code missing from the table, such as 42, returns "unknown error code:42" and never null.
     */
    public static String describe(int errorCode) {
        String codeName = codeNames.get(errorCode);
        if (codeName == null) {
            return "unknown error code:" + errorCode;
        } else {
            return codeName;
        }
    }


}
