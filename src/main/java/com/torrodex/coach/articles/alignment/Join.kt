/*
 * Joins a list into a string with a separator, prefix, postfix and an optional element limit with
 * a truncation marker. It walks the list by index, and appendElement decides how each element is
 * turned into text.
 */
package com.torrodex.coach.articles.alignment

private fun <T> Appendable.appendElement(element: T, transform: ((T) -> CharSequence)?) {
    when {
        transform != null -> append(transform(element))
        // A null element goes to Appendable.append as a null CharSequence, which appends the text
        // "null".
        element == null || element is CharSequence -> append(element as CharSequence?)
        element is Char -> append(element)
        else -> append(element.toString())
    }
}

private fun <T, A : Appendable> List<T>.fastJoinTo(
    buffer: A,
    separator: CharSequence,
    prefix: CharSequence,
    postfix: CharSequence,
    limit: Int,
    truncated: CharSequence,
    transform: ((T) -> CharSequence)?
): A {
    buffer.append(prefix)
    var count = 0
    // indexed access avoids allocating an iterator
    for (index in 0 until size) {
        val element = get(index)
        // The separator is appended before the limit check, so the marker follows a separator: [a,
        // b, c] with limit 2 gives "a, b, ...".
        if (++count > 1) buffer.append(separator)
        if (limit < 0 || count <= limit) {
            buffer.appendElement(element, transform)
        } else break
    }
    // count passes limit only when the loop broke early; a limit of 0 on a non-empty list gives
    // just the marker, and an empty list gives only prefix and postfix.
    if (limit in 0..<count) buffer.append(truncated)
    buffer.append(postfix)
    return buffer
}

fun <T> List<T>.joinToString(
    separator: CharSequence = ", ",
    prefix: CharSequence = "",
    postfix: CharSequence = "",
    limit: Int = -1,
    truncated: CharSequence = "...",
    transform: ((T) -> CharSequence)? = null
): String = fastJoinTo(StringBuilder(), separator, prefix, postfix, limit, truncated, transform).toString()
