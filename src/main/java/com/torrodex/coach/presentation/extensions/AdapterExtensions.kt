/*
 * Builds a renderer ViewBinder for model type T from a layout id and a lambda, using the reified
 * type to supply T's class.
 */
package com.torrodex.coach.presentation.extensions

import androidx.annotation.LayoutRes
import com.github.vivchar.rendererrecyclerviewadapter.ViewModel
import com.github.vivchar.rendererrecyclerviewadapter.binder.ViewBinder
import com.github.vivchar.rendererrecyclerviewadapter.binder.ViewFinder

inline fun <reified T : ViewModel> binderOf(
    @LayoutRes layoutId: Int,
    noinline binder: ViewFinder.(T, List<Any>) -> Unit
): ViewBinder<T> =
    ViewBinder<T>(layoutId, T::class.java, object : ViewBinder.Binder<T> {
        override fun bindView(model: T, finder: ViewFinder, payloads: List<Any>) {
            // Runs the lambda with the finder as receiver, passing the model and update payloads
            // unchanged.
            finder.binder(model, payloads)
        }
    })
