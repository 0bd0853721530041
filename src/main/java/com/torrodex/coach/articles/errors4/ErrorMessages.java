/*
 * Maps integer error codes to fixed names in a read-only map built once at class load. messageFor
 * returns the listed name or, for an unlisted code such as 42, the text "unknown error code:42".
 */
package com.torrodex.coach.articles.errors4;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ErrorMessages {

	private final static Map<Integer, String> messages;

	static {
		final HashMap<Integer, String> map = new HashMap<>();

		map.put(0, "SUCCESS");

		map.put(10000, "INTERNAL_ERROR");
		map.put(10100, "ARGUMENTS_EMPTY");
		map.put(10806, "NOT_YET_SUPPORTED");
		map.put(10808, "AGC_CHECK_FAIL");

		messages = Collections.unmodifiableMap(map);
	}

	public static String messageFor(int code){
		final String message = messages.get(code);
		return message == null ? "unknown error code:" + code : message;
	}
}
