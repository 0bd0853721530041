package com.torrodex.coach.presentation.common.base

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import io.reactivex.disposables.Disposable
import java.io.Serializable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property delegates of the presentation: values kept in a [Bundle] under a key, observed values,
 * disposables that dispose the one they replace, and child fragments found by their container.
 */
object DCKTX {

    /**
     * A value kept in a [Bundle]: read with [getter], written with [setter]; writing null removes
     * the key.
     */
    class BundledProperty<T>(
        private val key: String?,
        private val setter: Bundle.(T) -> Unit,
        private val getter: Bundle.() -> T
    ) {
        operator fun getValue(thisRef: Bundle, property: KProperty<*>): T = thisRef.getter()

        operator fun setValue(thisRef: Bundle, property: KProperty<*>, value: T?) {
            if (value == null) {
                if (key != null) thisRef.remove(key)
            } else {
                thisRef.setter(value)
            }
        }
    }

    fun <T> bundledProperty(setter: Bundle.(T) -> Unit, getter: Bundle.() -> T) =
        BundledProperty(null, setter, getter)

    fun bundledString(key: String, default: String = "") =
        BundledProperty<String>(key, { putString(key, it) }, { getString(key, default) })

    fun bundledInt(key: String, default: Int = 0) =
        BundledProperty<Int>(key, { putInt(key, it) }, { getInt(key, default) })

    fun bundledLong(key: String, default: Long = 0L) =
        BundledProperty<Long>(key, { putLong(key, it) }, { getLong(key, default) })

    fun bundledBoolean(key: String, default: Boolean = false) =
        BundledProperty<Boolean>(key, { putBoolean(key, it) }, { getBoolean(key, default) })

    /**
     * Kept by name; reading a key that was never written throws.
     */
    inline fun <reified E : Enum<E>> bundledEnum(key: String) =
        BundledProperty<E>(key, { putString(key, it.name) }, {
            enumValueOf<E>(getString(key) ?: throw IllegalArgumentException("No enum value under '$key'"))
        })

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun <T : Serializable?> bundledSerializable(key: String) =
        BundledProperty<T>(key, { putSerializable(key, it) }, { getSerializable(key) as T })

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    fun <T : Parcelable?> bundledParcelable(key: String) =
        BundledProperty<T>(key, { putParcelable(key, it) }, { getParcelable<Parcelable>(key) as T })

    /**
     * Calls [onChange] with the new value on each write.
     */
    fun <T> observable(initial: T, onChange: (T) -> Unit): ReadWriteProperty<Any?, T> =
        object : ReadWriteProperty<Any?, T> {
            private var value = initial
            override fun getValue(thisRef: Any?, property: KProperty<*>): T = value
            override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
                this.value = value
                onChange(value)
            }
        }

    fun <T> nullableObservable(initial: T?, onChange: (T?) -> Unit): ReadWriteProperty<Any?, T?> =
        observable(initial, onChange)

    /**
     * A value whose changes are handed to [callback], e.g. a switch whose state is saved elsewhere.
     */
    fun <T> vdelegate(initial: T, callback: (T) -> Unit): ReadWriteProperty<Any?, T> = observable(initial, callback)

    /**
     * A disposable that is disposed when another one, or null, takes its place.
     */
    fun autoDisposable(): ReadWriteProperty<Any?, Disposable?> = object : ReadWriteProperty<Any?, Disposable?> {
        private var value: Disposable? = null
        override fun getValue(thisRef: Any?, property: KProperty<*>): Disposable? = value
        override fun setValue(thisRef: Any?, property: KProperty<*>, value: Disposable?) {
            if (this.value !== value) this.value?.dispose()
            this.value = value
        }
    }

    /**
     * The child fragment in the container [containerId]: writing one puts it there, writing null
     * removes the one there.
     */
    fun <F : Fragment> childFragment(@IdRes containerId: Int): ReadWriteProperty<Fragment, F?> =
        object : ReadWriteProperty<Fragment, F?> {
            @Suppress("UNCHECKED_CAST")
            override fun getValue(thisRef: Fragment, property: KProperty<*>): F? =
                thisRef.childFragmentManager.findFragmentById(containerId) as F?

            override fun setValue(thisRef: Fragment, property: KProperty<*>, value: F?) {
                val manager = thisRef.childFragmentManager
                val transaction = manager.beginTransaction()
                if (value != null) {
                    transaction.replace(containerId, value)
                } else {
                    manager.findFragmentById(containerId)?.let { transaction.remove(it) }
                }
                transaction.commitNow()
            }
        }
}
