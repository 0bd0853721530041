/*
 * Extensions that walk a ViewGroup's views: direct children through an index-based iterator, or
 * all descendants depth-first with each parent before its children.
 */
package com.torrodex.coach.articles.view

import android.view.View
import android.view.ViewGroup

fun ViewGroup.childViews(): Sequence<View> = Sequence { childIterator() }

fun ViewGroup.descendantViews(): Sequence<View> = sequence {
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        yield(child)
        if (child is ViewGroup) yieldAll(child.descendantViews())
    }
}

fun ViewGroup.childIterator(): MutableIterator<View> = object : MutableIterator<View> {
    private var index = 0
    override fun next() = getChildAt(index++) ?: throw IndexOutOfBoundsException()
    override fun hasNext() = index < childCount
    // Decrementing index makes the next call return the child that shifted into the removed slot.
    override fun remove() = removeViewAt(--index)
}
