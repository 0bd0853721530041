/*
 * Helpers that attach fragment arguments from pairs, a Bundle or a builder lambda, find fragments
 * by tag, and run transactions. Both transaction helpers read BuildConfiguration from the
 * application scope on every call and commit strictly in developer mode. Otherwise plain
 * transactions allow state loss, and dialogs are skipped once the manager's state is saved.
 */
package com.torrodex.coach.presentation.extensions

import android.os.Bundle
import android.os.Parcelable

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.torrodex.coach.domain.entities.BuildConfiguration

import java.io.Serializable

import toothpick.Toothpick

/**
 * Each pair goes through putAny, and a value whose type is not listed there is dropped without
 * error, so its key is absent.
 */
fun <T : Fragment> T.withArgs(vararg keyValues: Pair<String, Any>) = withArgs(Bundle().also { bundle -> keyValues.forEach { bundle.putAny(it) } })

fun <T : Fragment> T.withArgs(args: Bundle) = apply { arguments = args }

fun <T : Fragment> T.withArgs(argsBuilder: Bundle.() -> Unit) = apply { arguments = Bundle().apply(argsBuilder) }

fun Fragment.requireArguments() = arguments!!

fun FragmentManager.findAllByTag(tag: String): List<Fragment> = fragments.filter { it.tag == tag }

private fun Bundle.putAny(pair: Pair<String, Any?>) {
    val key = pair.first
    // Cases are tried top down, so Bundle comes before Parcelable, which it implements, and a null
    // value matches nothing and is skipped.
    when (val value = pair.second) {
        is Boolean -> putBoolean(key, value)
        is BooleanArray -> putBooleanArray(key, value)
        is Bundle -> putBundle(key, value)
        is Double -> putDouble(key, value)
        is DoubleArray -> putDoubleArray(key, value)
        is Float -> putFloat(key, value)
        is FloatArray -> putFloatArray(key, value)
        is Int -> putInt(key, value)
        is IntArray -> putIntArray(key, value)
        is Parcelable -> putParcelable(key, value)
        is Serializable -> putSerializable(key, value)
        is String -> putString(key, value)
    }
}

fun FragmentManager.transaction(
    force: Boolean = false,
    body: FragmentTransaction.() -> Unit
) {
    val scope = Toothpick.openScope("application scope")
    val buildConfiguration: BuildConfiguration = scope.getInstance()

    val transaction = beginTransaction()
    transaction.body()

    // Developer builds commit strictly so state loss surfaces as a crash
    if (buildConfiguration.type.isDeveloperMode) {
        transaction.commit()
    } else {
        transaction.commitAllowingStateLoss()
    }

    if (force) {
        // Runs pending transactions synchronously so the change is applied before this call
        // returns.
        executePendingTransactions()
    }
}

fun FragmentManager.transactionDialog(
    tag: String,
    body: FragmentTransaction.() -> DialogFragment
): Int {
    val scope = Toothpick.openScope("application scope")
    val buildConfiguration: BuildConfiguration = scope.getInstance()

    val transaction = beginTransaction()
    val dialogFragment = transaction.body()

    // Returns the id that show gives back, or -1 when the dialog is not shown because the manager
    // is destroyed or its state is already saved.
    return if (buildConfiguration.type.isDeveloperMode) {
        dialogFragment.show(transaction, tag)
    } else if (!isDestroyed && !isStateSaved) {
        dialogFragment.show(transaction, tag)
    } else -1
}
