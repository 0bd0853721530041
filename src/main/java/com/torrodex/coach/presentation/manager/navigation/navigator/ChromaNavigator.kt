/*
 * Shows a dialog fragment built from a ChromaScreen under one shared tag, first removing any
 * fragments already under that tag, and dismisses them on back. forward queues the removal of old
 * fragments into the same transaction that show commits, so the old and new dialogs change in one
 * step. The class also reports which fragment currently holds the tag for debug output.
 */
package com.torrodex.coach.presentation.manager.navigation.navigator

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.coach.presentation.common.base.dialog.BaseMvpDialogFragment
import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.presentation.common.chroma.ChromaFragment
import com.torrodex.coach.presentation.extensions.findAllByTag
import kotlin.Pair
import ru.terrakok.cicerone.Screen
import ru.terrakok.cicerone.commands.Back
import ru.terrakok.cicerone.commands.Forward
import toothpick.Toothpick

class ChromaNavigator(
  private val tag: String,
  private val fragmentManager: FragmentManager
) : SupportNavigator("ChromaNavigator") {

  /**
   * Any screen other than a ChromaScreen throws IllegalArgumentException, but only after the
   * old-fragment removals are queued on a transaction that is then never committed.
   */
  override fun forward(forward: Forward) {
    val buildConfiguration: BuildConfiguration = Toothpick.openScope(
      "application scope"
    ).getInstance(BuildConfiguration::class.java)

    val transaction = fragmentManager.beginTransaction().apply {
      val old = fragmentManager.findAllByTag(CHROMA_SCREEN_TAG)
      old.forEach { remove(it) }
    }

    val screen = forward.screen as? ChromaScreen
      ?: throw IllegalArgumentException("ChromaNavigator supports only ChromaScreen")

    val fragment = screen.construct() as DialogFragment

    // In developer mode the dialog is always shown. Otherwise it is shown only while the manager
    // is neither destroyed nor has saved its state, and the command is silently dropped in those
    // states.
    if (buildConfiguration.type.isDeveloperMode) {
      fragment.show(transaction, CHROMA_SCREEN_TAG)
    } else if (!fragmentManager.isDestroyed && !fragmentManager.isStateSaved) {
      fragment.show(transaction, CHROMA_SCREEN_TAG)
    }
  }

  override fun back(back: Back) {
    log.debug("back")
    // Only fragments that are BaseMvpDialogFragment instances are dismissed; others under the tag
    // stay. Dismissing with allowed state loss avoids the exception that a normal dismiss throws
    // after state is saved.
    fragmentManager.findAllByTag(CHROMA_SCREEN_TAG)
      .mapNotNull { (it as? BaseMvpDialogFragment<*, *>) }
      .forEach {
        it.dismissAllowingStateLoss()
      }
  }

  override fun composeDebugScreenStack(): String {
    // With no fragment under the tag, the string contains "[null]".
    return "$tag Chroma: [${
      fragmentManager.findFragmentByTag(CHROMA_SCREEN_TAG)
        ?.let { ChromaFragment.analyze(it) }
    }]"
  }

  class ChromaScreen(
    private val chroma: Chroma,
    private val texts: Pair<String, String>? = null
  ) : Screen() {
    /**
     * Every ChromaScreen reports the same key, so screens differ only by the chroma and texts they
     * carry.
     */
    override fun getScreenKey(): String = CHROMA_SCREEN_TAG

    fun construct(): ChromaFragment {
      // The texts pair, when given, selects the two-argument factory overload.
      return if (texts == null) {
        ChromaFragment.newInstance(chroma)
      } else {
        ChromaFragment.newInstance(chroma, texts)
      }
    }
  }

  companion object {
    private const val CHROMA_SCREEN_TAG = "Chroma Tag"
  }
}
