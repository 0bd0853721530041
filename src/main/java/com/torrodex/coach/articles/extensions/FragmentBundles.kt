/*
 * Attaches argument bundles to fragments, either from key-value pairs dispatched by runtime type
 * or from a builder lambda. Both paths end in withArguments, which replaces the fragment's
 * arguments and returns the same fragment for chaining. The file also filters a manager's
 * fragments by tag.
 */
package com.torrodex.coach.articles.extensions

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import java.io.Serializable

fun FragmentManager.findFragmentsByTag(tag: String): List<Fragment> =
    fragments.filter { fragment -> fragment.tag == tag }

private fun Bundle.putPair(pair: Pair<String, Any?>) = with(pair) {

    // The first matching branch wins, so a Bundle is stored with putBundle rather than
    // putParcelable. A null value matches no branch, and no key is written for it.
    when (second) {
        is Boolean      -> putBoolean(first, second as Boolean)
        is BooleanArray -> putBooleanArray(first, second as BooleanArray)
        is Bundle       -> putBundle(first, second as Bundle)
        is Double       -> putDouble(first, second as Double)
        is DoubleArray  -> putDoubleArray(first, second as DoubleArray)
        is Float        -> putFloat(first, second as Float)
        is FloatArray   -> putFloatArray(first, second as FloatArray)
        is Int          -> putInt(first, second as Int)
        is IntArray     -> putIntArray(first, second as IntArray)
        is Parcelable   -> putParcelable(first, second as Parcelable)
        is Serializable -> putSerializable(first, second as Serializable)
        is String       -> putString(first, second as String)
        else -> { }
    }
}

fun<T : Fragment> T.withArgs(vararg keyValues: Pair<String, Any?>): T =
    withArguments(Bundle().apply {
        for (pair in keyValues) {
            putPair(pair)
        }
    })

fun<T : Fragment> T.withArgumentsBuilder(argsBuilder: Bundle.() -> Unit): T =
    withArguments(Bundle().apply(argsBuilder))

fun<T : Fragment> T.withArguments(args: Bundle): T {
    // This replaces any arguments set earlier instead of merging with them.
    arguments = args
    return this
}
