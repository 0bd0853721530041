/*
 * Iterates a list held as a trie plus a tail array, with one shared cursor index. Positions the
 * trie iterator still covers come from trieIterator, and later positions come from tail, offset by
 * trieIterator.f().
 */
package com.torrodex.coach.articles.persistentlist

import com.torrodex.coach.articles.persistentlist.k
import com.torrodex.coach.articles.persistentlist.l

internal class TrieIterator<T>(
    root: Array<Any?>,
    private val tail: Array<T>,
    index: Int,
    size: Int,
    trieHeight: Int
) : IndexedReadOnlyIterator<T>(index, size) {

    private val trieIterator: k<T>

    init {
        val rootSize = l.d(size)
        // Clamps the start to rootSize, so the trie-side iterator never begins past its own range.
        val trieIndex = index.coerceAtMost(rootSize)
        trieIterator = k<T>(root, trieIndex, rootSize, trieHeight)
    }

    override fun next(): T {
        requireHasNext()
        if (trieIterator.hasNext()) {
            index++
            return trieIterator.next()
        }
        // The trie part is used up. With f() = 32 and index 33, this reads tail[1].
        return tail[index++ - trieIterator.f()]
    }

    override fun previous(): T {
        requireHasPrevious()
        // Strictly greater: when index equals f(), the previous element is the last trie element,
        // so trieIterator steps back instead.
        if (index > trieIterator.f()) {
            return tail[--index - trieIterator.f()]
        }
        index--
        return trieIterator.previous()
    }
}
