/*
 * Encodes a value through a writer; both parameters are typed Object, so T is not enforced.
 */
package com.torrodex.coach.articles.encoding;

import java.io.IOException;

public interface TypedValueEncoder<T> {

	void encode(Object t, Object valueWriter) throws IOException;

}
