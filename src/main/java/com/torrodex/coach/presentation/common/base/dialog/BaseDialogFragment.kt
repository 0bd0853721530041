/*
 * Base class for dialog fragments that show at full width and report a result to whoever opened
 * them. Callers open a dialog through the companion. showForResult stores the tag in the arguments
 * and sets the listener as the target fragment. createAndShow then replaces any fragment under
 * that tag and shows the new dialog in one transaction. The dialog later calls postResult, which
 * sends its tag and value to the target fragment or the host activity, and a ResultHandler on that
 * side matches the tag and casts the value.
 */
package com.torrodex.coach.presentation.common.base.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.coach.domain.extensions.lazyLogger
import org.slf4j.Logger
import toothpick.Toothpick

@Suppress("UNNECESSARY_SAFE_CALL", "SENSELESS_COMPARISON")
abstract class BaseDialogFragment : AppCompatDialogFragment() {

    /**
     * The tag is only put in the arguments by showForResult, so the first read throws for a dialog
     * opened any other way.
     */
    private val selfTag: String by lazy {
        requireArguments().getString(ARGUMENT_TAG) ?: throw IllegalArgumentException("Dialog without TAG")
    }

    protected val log: Logger by lazyLogger()

    @CallSuper
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.window?.let {
            // The attributes are assigned back to the window so that the width change takes effect
            // and the dialog spans the screen width.
            it.attributes = dialog?.window?.attributes?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        // Subclasses drop their view bindings here, after the view has been destroyed.
        releaseBinding()
    }

    abstract fun releaseBinding()

    fun postResult(result: Any?) {
        // The target fragment takes priority over the activity. If the chosen one does not
        // implement BaseDialogResultListener, the cast throws ClassCastException.
        if (targetFragment != null) {
            (targetFragment as BaseDialogResultListener).onBaseDialogResult(selfTag, result)
        } else if (activity != null) {
            (activity as BaseDialogResultListener).onBaseDialogResult(selfTag, result)
        } else {
            throw IllegalArgumentException("you can't post result without showForResult() invocation")
        }
    }

    protected fun withDismiss(body: () -> Unit = {}): View.OnClickListener {
        return View.OnClickListener {
            // The dialog is dismissed before body runs.
            dismiss()
            body()
        }
    }

    abstract class ResultHandler<T>(private val targetTag: String) {

        fun couldHandle(tag: String): Boolean {
            // The match is exact: a handler built for "pick" handles only "pick".
            return targetTag.contentEquals(tag)
        }

        @Suppress("UNCHECKED_CAST")
        fun handle(argument: Any?) {
            // The cast to T is unchecked because of erasure, so a wrong type fails later, where
            // the value is used.
            doHandle(argument as T)
        }

        protected abstract fun doHandle(result: T)
    }

    companion object {
        private const val ARGUMENT_TAG = "Dialog TAG"
        private const val REQUEST_CODE = 623

        fun <T> handlerOf(tag: String, body: (T) -> Unit): Lazy<ResultHandler<T>> {
            // The handler object is built on first access of the returned Lazy.
            return lazy {
                object : ResultHandler<T>(tag) {
                    override fun doHandle(result: T) = body(result)
                }
            }
        }

        fun showWithoutCallbacks(initiator: Any, tag: String, creator: () -> BaseDialogFragment) {
            val fm = extractFragmentManager(initiator)
            createAndShow(fm, tag, creator)
        }

        fun showForResult(listener: BaseDialogResultListener, tag: String, creator: () -> BaseDialogFragment) {
            createAndShow(extractFragmentManager(listener), tag) {
                creator().apply {
                    appendArguments {
                        putString(ARGUMENT_TAG, tag)
                    }
                    // A listener that is an activity gives a null target, so postResult falls back
                    // to the activity.
                    setTargetFragment(listener as? Fragment, REQUEST_CODE)
                }
            }
        }

        fun Fragment.appendArguments(argumentsProvider: Bundle.() -> Unit) {
            // New entries are merged into any existing arguments rather than replacing them.
            val arguments = arguments ?: Bundle()
            arguments.argumentsProvider()
            setArguments(arguments)
        }

        fun createAndShow(fm: FragmentManager, tag: String, creator: () -> BaseDialogFragment) {
            val config = Toothpick.openScope("application scope").getInstance(BuildConfiguration::class.java)
            val fragmentTransaction = fm.beginTransaction()
            // Removing a fragment with the same tag in the same transaction keeps two copies from
            // stacking.
            fm.findFragmentByTag(tag)?.let {
                fragmentTransaction.remove(it)
            }
            creator().apply {
                // A theme of 0 keeps the default dialog theme.
                setStyle(DialogFragment.STYLE_NO_TITLE, 0)
            }.let { dialog ->
                // outside developer mode, skip showing once the manager is destroyed or its state is saved
                if (config.type.isDeveloperMode) {
                    // Here the dialog is shown even after the state is saved, so the commit inside
                    // show can throw.
                    dialog.show(fragmentTransaction, tag)
                } else if (!fm.isDestroyed && !fm.isStateSaved) {
                    dialog.show(fragmentTransaction, tag)
                }
            }
        }

        private fun extractFragmentManager(initiator: Any): FragmentManager {
            // A fragment resolves to the manager it is attached to, and the !! throws if it is not
            // attached.
            return when (initiator) {
                is Fragment -> initiator.fragmentManager!!
                is FragmentActivity -> initiator.supportFragmentManager
                else -> throw IllegalArgumentException("${initiator.javaClass.simpleName} should be Activity or Fragment")
            }
        }
    }
}
