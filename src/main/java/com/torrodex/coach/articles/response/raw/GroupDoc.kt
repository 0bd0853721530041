/*
 * Keeps a group's named Chunk fragments behind a read-only map.
 */
package com.torrodex.coach.articles.response.raw

import java.util.Collections

class GroupDoc(fragments: Map<String, Chunk>) : WithFragments() {
    /**
     * unmodifiableMap wraps the given map without copying it.
     */
    override val fragments: Map<String, Chunk> = Collections.unmodifiableMap(fragments)
}
