/*
 * Encodes an object either to a returned string or to a given Writer.
 */
package com.torrodex.coach.articles.encoding;

import java.io.IOException;
import java.io.Writer;

public interface ObjectEncoder {

	String encode(Object object);

	void write(Object object, Writer writer) throws IOException;

}
