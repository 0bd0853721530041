/*
 * Declares how a value is resolved for a key, given a default value.
 */
package com.torrodex.coach.articles.preferences2;

public interface ValueResolver {
    Object resolve(String key, Object defaultValue);
}
