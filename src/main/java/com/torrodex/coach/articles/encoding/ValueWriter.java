/*
 * Adds int, long, boolean or object values, each keyed by a FieldDescriptor, and returns a
 * ValueWriter so calls can be chained.
 */
package com.torrodex.coach.articles.encoding;

import java.io.IOException;

public interface ValueWriter {

	ValueWriter addInt(FieldDescriptor key, int value) throws IOException;

	ValueWriter addLong(FieldDescriptor key, long value) throws IOException;

	ValueWriter addBoolean(FieldDescriptor key, boolean value) throws IOException;

	ValueWriter addObject(FieldDescriptor key, Object value) throws IOException;

}
