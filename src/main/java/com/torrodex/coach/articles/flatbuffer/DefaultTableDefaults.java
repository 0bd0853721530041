/*
 * Concrete TableDefaults subclass that adds nothing and inherits everything unchanged.
 */
package com.torrodex.coach.articles.flatbuffer;

public final class DefaultTableDefaults extends TableDefaults {
}
