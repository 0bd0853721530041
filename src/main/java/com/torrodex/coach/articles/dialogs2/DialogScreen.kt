/*
 * Defines the sealed base for dialog navigation screens: each screen carries a fixed key string
 * and a creator that builds an AppDialogFragment from a FragmentFactory. The two open subclasses
 * narrow that creator to a ResultDialog or a ViewBindingBottomSheet, which ties the screen's R to
 * the dialog's result type.
 */
package com.torrodex.coach.articles.dialogs2

import androidx.fragment.app.FragmentFactory
import com.torrodex.coach.articles.base.AppDialogFragment
import com.torrodex.coach.articles.browsererror.ResultDialog
import com.torrodex.coach.articles.browsererror.ViewBindingBottomSheet
import com.github.terrakok.cicerone.androidx.Creator
import com.github.terrakok.cicerone.Screen

sealed class DialogScreen<R>(private val screenKey: String, private val provider: Creator<FragmentFactory, out AppDialogFragment>) : Screen {

  /**
   * Forwards the factory to the creator; the lambdas that subclasses pass never read it.
   */
  override fun a(factory: FragmentFactory) = provider.a(factory)

  override fun c(): String = screenKey

  override fun d(): Boolean = super.d()

  open class ResultScreen<R>(
    screenKey: String,
    provider: Creator<FragmentFactory, ResultDialog<R>>,
  ) : DialogScreen<R>(screenKey, provider)

  open class ProvidedScreen<R>(
    screenKey: String,
    provider: Creator<FragmentFactory, ViewBindingBottomSheet<*, R>>,
  ) : DialogScreen<R>(screenKey, provider)
}
