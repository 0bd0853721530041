/*
 * Shows and dismisses one Chroma dialog fragment in a given FragmentManager, always under one
 * fixed tag. Forward removes any earlier Chroma dialogs and shows the new one in the same
 * transaction, and Back dismisses them. describeState reads the arguments of the current dialog
 * for diagnostics.
 */
package com.torrodex.coach.articles.navigation4

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.FragmentManager
import com.torrodex.coach.articles.browsererror.MvpDialogFragment
import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.articles.chroma.ChromaFragment
import com.torrodex.coach.articles.extensions.findFragmentsByTag
import com.github.terrakok.cicerone.Back
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.androidx.FragmentScreen

class ChromaNavigator(
    tag: String,
    private val fragmentManager: FragmentManager
) : CommandRouter("ChromaNavigator") {

    /**
     * Used only to label describeState; the base class always receives the fixed name
     * "ChromaNavigator".
     */
    private val ownerTag: String = tag

    class ChromaScreen(
        private val chroma: Chroma,
        private val title: String? = null,
        private val description: String? = null
    ) : FragmentScreen {

        /**
         * All Chroma screens share this key, so each Forward finds and removes the previous
         * dialogs by it.
         */
        override val screenKey: String = CHROMA_SCREEN_TAG

        override fun createFragment(factory: FragmentFactory): DialogFragment {
            return ChromaFragment.ARGS.create(chroma, title, description)
        }
    }

    companion object {
        private const val CHROMA_SCREEN_TAG = "Chroma Tag"
    }

    override fun onForward(forward: Forward) {
        val config = CONFIG_HOLDER.get()
        val transaction = fragmentManager.beginTransaction()

        // The removals are queued on the same transaction that shows the new dialog, so the old
        // dialogs and the new one swap in one commit.
        fragmentManager.findFragmentsByTag(CHROMA_SCREEN_TAG)
            .forEach { transaction.remove(it) }

        val chromaScreen = forward.screen
        // This check runs after the removals are queued; a failing require throws
        // IllegalArgumentException and the transaction is never committed.
        require(chromaScreen is ChromaScreen) { "ChromaNavigator supports only ChromaScreen" }

        val fragment = chromaScreen.createFragment(fragmentManager.fragmentFactory)

        if (config.type.isDebug) {
            fragment.show(transaction, CHROMA_SCREEN_TAG)
        } else if (!(fragmentManager.isStateSaved || fragmentManager.isDestroyed)) {
            fragment.show(transaction, CHROMA_SCREEN_TAG)
        }
    }

    override fun onBack(back: Back) {
        logger.debug("back")

        fragmentManager
            .findFragmentsByTag(CHROMA_SCREEN_TAG)
            .mapNotNull { it as? MvpDialogFragment }
            .forEach { it.dismissAllowingStateLoss() }
    }

    override fun describeState(): String {
        val chroma = fragmentManager.findFragmentByTag(CHROMA_SCREEN_TAG)
            ?.let { ChromaFragment.ARGS.read(it) }
        return "$ownerTag Chroma: [$chroma]"
    }
}
