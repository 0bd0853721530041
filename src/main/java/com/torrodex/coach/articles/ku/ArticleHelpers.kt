/*
 * Small helpers: one calls action with true when a Single is subscribed, one flips Int membership
 * in a list, and one builds a Joda Interval from two dates.
 */
package com.torrodex.coach.articles.ku

import com.torrodex.coach.articles.collections2.C
import io.reactivex.Single
import org.joda.time.Interval
import org.joda.time.LocalDate

 fun <T : Any> Single<T>.toggleLoading(action: (Boolean) -> Unit): Single<T> {
    return compose { source -> source.s { action.invoke(false) }.doOnSubscribe { action.invoke(true) } }
}


fun MutableList<Int>.toggleItems(items: IntArray, sort: Boolean) {
    for (item in items) {
        // A repeated item flips twice, so [3, 3] leaves the list unchanged.
        if (item in this) {
            remove(item)
        } else {
            add(item)
        }
    }
    if (sort) {
        this.C()
    }
}



/**
 *  Builds an interval between [start] and [end].
 */
fun toInterval(start: LocalDate, end: LocalDate): Interval {
    return Interval(start.l0(), end.l0())
}
