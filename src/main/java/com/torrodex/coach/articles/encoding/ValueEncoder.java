/*
 * Same shape as TypedValueEncoder: T is unused in the encode signature.
 */
package com.torrodex.coach.articles.encoding;

import java.io.IOException;

public interface ValueEncoder<T> {

	void encode(Object t, Object valueWriter) throws IOException;

}
