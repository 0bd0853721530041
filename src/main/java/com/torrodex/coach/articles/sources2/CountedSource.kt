/*
 * Exposes a count alongside a FileSequence of items of the same type.
 */
package com.torrodex.coach.articles.sources2

import com.torrodex.coach.articles.sequences.FileSequence

interface CountedSource<TItem> {
    val count: Int
    val items: FileSequence<TItem>
}
