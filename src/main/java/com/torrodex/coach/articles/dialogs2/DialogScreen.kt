package com.torrodex.coach.articles.dialogs2

import androidx.fragment.app.FragmentFactory
import com.torrodex.coach.articles.base.AppDialogFragment
import com.torrodex.coach.articles.browsererror.ResultDialog
import com.torrodex.coach.articles.browsererror.ViewBindingBottomSheet
import com.torrodex.coach.articles.x70.b
import com.torrodex.coach.articles.x70.c

/**
 * Sealed: every dialog screen goes through ResultScreen or ProvidedScreen. screenKey names the
 * screen and R is its result type.
 */
sealed class DialogScreen<R>(private val screenKey: String, private val provider: b<FragmentFactory, out AppDialogFragment>) : c {

  override fun a(factory: FragmentFactory) = provider.a(factory)

  override fun c(): String = screenKey

  override fun d(): Boolean = super.d()

  open class ResultScreen<R>(
    screenKey: String,
    provider: b<FragmentFactory, ResultDialog<R>>,
  ) : DialogScreen<R>(screenKey, provider)

  /**
   * For bottom sheets built on ViewBindingBottomSheet rather than ResultDialog.
   */
  open class ProvidedScreen<R>(
    screenKey: String,
    provider: b<FragmentFactory, ViewBindingBottomSheet<*, R>>,
  ) : DialogScreen<R>(screenKey, provider)
}
