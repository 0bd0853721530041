/*
 * Property delegate that disposes the previously held Disposable whenever a new one is assigned,
 * then passes the new value to an optional callback.
 */
package com.torrodex.coach.articles.support

import kotlin.properties.ObservableProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import io.reactivex.disposables.Disposable

object DisposableHolder {
    fun observe(onChange: ((Disposable?) -> Unit)? = null): ReadWriteProperty<Any?, Disposable?> = DisposableProperty(null, onChange)

    private class DisposableProperty(value: Disposable?, private val onChange: ((Disposable?) -> Unit)?)
        : ObservableProperty<Disposable?>(value) {

        override fun afterChange(property: KProperty<*>, oldValue: Disposable?, newValue: Disposable?) {
            // A CompositeDisposable is cleared rather than disposed, so it stays reusable.
            oldValue.disposeSafely()
            onChange?.invoke(newValue)
        }
    }
}
