/*
 * Writes strings and booleans; each call returns a TextWriter, so calls can be chained.
 */
package com.torrodex.coach.articles.encoding;

import java.io.IOException;

public interface TextWriter {

	TextWriter writeString(String value) throws IOException;

	TextWriter writeBoolean(boolean value) throws IOException;

}
