/*
 * Turns Cicerone navigation commands into back-stack operations on one fragment container,
 * identified by baseContainerId. Subclasses map a screen key and optional arguments to a
 * FragmentDescriptor, which fills a transaction with animations and a replace into that container.
 * forward and replace name each back-stack entry after its screen key, and backTo later finds
 * entries by that name. Each transaction is committed and then executed at once, so
 * backStackEntryCount is current when the next command runs. Exit requests and system messages go
 * to the NavigationDelegate, and clearStateAllowed decides whether the bottom entry may be popped.
 */
package com.torrodex.coach.presentation.manager.navigation.navigator

import android.text.TextUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import ru.terrakok.cicerone.commands.Back
import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Forward
import ru.terrakok.cicerone.commands.Replace
import ru.terrakok.cicerone.commands.SystemMessage
import com.torrodex.coach.presentation.model.pages.DCNavigation

/**
 * Abstract navigator for navigating between fragments.
 *
 * @see Replace
 * @see Forward
 * @see Back
 * @see BackTo
 **/
abstract class FragmentNavigator(
    private val delegate: NavigationDelegate,
    private val fragmentManager: FragmentManager,
    val baseContainerId: Int
) : SupportNavigator() {

    /**
     * When false, back exits instead of popping the last entry, backTo returns early if the key
     * names the top entry, and backToRoot leaves one entry.
     */
    @Deprecated("This hack conflicts with Cicerone commands. Usage of newRootScreen for the very first fragment better when clearStateAllowed should be true")
    protected open val clearStateAllowed = true

    /**
     * Called by forward and replace with the arguments taken from the command's screen, or null.
     */
    protected abstract fun create(screenKey: String, arguments: Any?): FragmentDescriptor

    protected fun create(screenKey: String) = create(screenKey, null)

    override fun forward(forward: Forward) {
        forward.screenKey.also { screenKey ->
            log.debug("forward: $screenKey")
            // The entry is named with screenKey so that backTo and findInBackStack can locate it
            // later.
            performTransaction {
                create(screenKey, forward.transitionData)
                    .fill(it)
                    .addToBackStack(screenKey)
            }
        }
    }

    override fun replace(replace: Replace) {
        replace.screenKey.also { screenKey ->
            log.debug("replace: $screenKey")
            val descriptor = create(screenKey, replace.transitionData)
            // The top entry is popped synchronously before the new one is pushed, so depth stays
            // the same: stack [A, B] with replace C becomes [A, C]. On an empty stack the new
            // screen is simply added.
            if (fragmentManager.backStackEntryCount > 0) {
                fragmentManager.popBackStackImmediate()
            }
            performTransaction {
                descriptor.fill(it).addToBackStack(screenKey)
            }
        }
    }

    override fun back(back: Back) {
        log.debug("back")
        // Example: with clearStateAllowed false and stack [A], the count 1 is not above 1, so
        // exit() runs and A stays.
        val backStackMinimum = if (clearStateAllowed) 0 else 1
        if (fragmentManager.backStackEntryCount > backStackMinimum) {
            fragmentManager.executePendingTransactions()
            fragmentManager.popBackStackImmediate()
        } else {
            exit()
        }
    }

    override fun backTo(backTo: BackTo) {
        val screenKey = backTo.screenKey
        log.debug("backTo: $screenKey")
        // If state cannot be cleared, check top fragment first
        if (!clearStateAllowed && fragmentManager.backStackEntryCount > 0) {
            val topEntry = fragmentManager.getBackStackEntryAt(fragmentManager.backStackEntryCount - 1)
            // TextUtils.equals treats two nulls as equal, so a null key with an unnamed top entry
            // returns here before reaching backToRoot.
            if (TextUtils.equals(screenKey, topEntry.name)) {
                return
            }
        }

        if (screenKey == null) {
            backToRoot()
            return
        }

        // Traverse back stack to find fragment
        val count = fragmentManager.backStackEntryCount
        var i = 0
        // The loop only confirms that some entry has this name. popBackStack with flags 0 pops the
        // entries above the match and leaves it on top, so [A, B, C] with backTo A becomes [A].
        // This pop is queued, not executed here.
        while (i < count) {
            val entry = fragmentManager.getBackStackEntryAt(i)
            if (TextUtils.equals(screenKey, entry.name)) {
                fragmentManager.popBackStack(screenKey, 0)
                return
            }
            i++
        }

        // Screen key not found, notify unknown handler
        backToUnknown()
    }

    /**
     * Handles navigation to an unknown screen.
     */
    protected open fun backToUnknown() = backToRoot()

    /**
     * Passes the message to showSystemMessage, which subclasses may override.
     */
    open fun systemMessage(systemMessage: SystemMessage) {
        val message = systemMessage.message
        showSystemMessage(message)
    }

    /**
     * Lists entries from bottom to top, for example "[A -> B]", with unnamed entries shown as
     * "null".
     */
    override fun composeDebugScreenStack(): String = screenStackDebug(fragmentManager).joinToString(" -> ", "[", "]")

    protected fun isEmpty() = fragmentManager.findFragmentById(baseContainerId) == null

    protected fun getTopFragment() = fragmentManager.findFragmentById(baseContainerId)

    protected open fun exit() = delegate.exit()

    protected open fun showSystemMessage(message: String) = delegate.showSystemMessage(message)

    private fun backToRoot() {
        // popBackStack is asynchronous: each call queues one pop, and the queued pops run together
        // below. With clearStateAllowed false the root entry stays, as in back().
        val count = fragmentManager.backStackEntryCount - if (clearStateAllowed) 0 else 1
        var i = 0
        while (i < count) {
            fragmentManager.popBackStack()
            i++
        }
        fragmentManager.executePendingTransactions()
    }

    /**
     * The transaction is committed even after state is saved, and then executed at once so the
     * back stack reflects it before the caller continues.
     */
    private fun performTransaction(action: (FragmentTransaction) -> Unit) {
        fragmentManager
            .beginTransaction()
            .also { action(it) }
            .commitAllowingStateLoss()
        fragmentManager.executePendingTransactions()
    }

    // Cicerone 5 commands carry the screen; a screen's arguments travel with it.
    private val Forward.transitionData get() = (screen as? DCNavigation.ScreenFragment)?.transitionData
    private val Replace.transitionData get() = (screen as? DCNavigation.ScreenFragment)?.transitionData

    /**
     * Descriptor that encapsulates fragment instance and its animation.
     */
    open inner class FragmentDescriptor(
        protected val fragment: Fragment,
        protected val animation: AnimationDescriptor = AnimationDescriptor.EMPTY,
        protected val tag: String? = null) {

        /**
         * setCustomAnimations comes before replace because it applies only to operations added
         * after it. replace swaps out whatever the container holds.
         */
        open fun fill(fragmentTransaction: FragmentTransaction): FragmentTransaction = fragmentTransaction
            .setCustomAnimations(
                animation.enter,
                animation.exit,
                animation.popEnter,
                animation.popExit
            ).replace(baseContainerId, fragment, tag)
    }

    /**
     * Finds a back stack entry by name (ignoring case) and returns it with its position in the back stack.
     */
    protected fun FragmentManager.findInBackStack(target: String?): Pair<FragmentManager.BackStackEntry?, Int?> {
        // The lowest-index match wins. Both values are null when the target is null or nothing
        // matches: for [home, Detail], target "detail" gives (entry, 1).
        return if (target != null) {
            (0 until backStackEntryCount).asSequence()
                .map { Pair(getBackStackEntryAt(it), it) }
                .firstOrNull { target.equals(it.first.name ?: "", ignoreCase = true) }
                ?: (null to null)
        } else null to null
    }

    private fun screenStackDebug(fragmentManager: FragmentManager) =
        (0 until fragmentManager.backStackEntryCount).asSequence()
            .map { fragmentManager.getBackStackEntryAt(it) }
            .map { it.name ?: "null" }.toList()
}
