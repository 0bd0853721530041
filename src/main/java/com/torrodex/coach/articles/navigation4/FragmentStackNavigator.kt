/*
 * Drives a fragment container from navigation commands and keeps backStack, a list of entry names
 * that mirrors the FragmentManager's own back stack. execute flushes pending transactions and
 * rebuilds that mirror before each batch. The stack commands then update it alongside the real
 * pops and commits, so Back and BackTo decide from it. Forward and Replace go through
 * createFragment and applyTransition before committing, while dialogs are shown and closed by tag
 * outside the back stack. Failures go to reportFailure, which throws in debug configuration and
 * only logs otherwise.
 */
package com.torrodex.coach.articles.navigation4

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.torrodex.coach.articles.dialogs.CloseDialogCommand
import com.torrodex.coach.articles.dialogs.ShowDialogCommand
import com.torrodex.coach.articles.dialogs2.DialogScreen
import com.torrodex.coach.articles.fragments.AppDialogFragment
import com.github.terrakok.cicerone.Back
import com.github.terrakok.cicerone.BackTo
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Forward
import com.github.terrakok.cicerone.Replace
import com.github.terrakok.cicerone.Screen
import com.github.terrakok.cicerone.androidx.FragmentScreen
import java.util.LinkedList

open class FragmentStackNavigator(
    protected val fragmentManager: FragmentManager,
    @IdRes
    protected val containerId: Int,
    tag: String,
    private val exitAction: () -> Unit
) : CommandRouter(tag) {

    constructor(
        fragmentActivity: FragmentActivity,
        @IdRes containerId: Int,
        tag: String,
        exitAction: () -> Unit
    ) : this(fragmentActivity.supportFragmentManager, containerId, tag, exitAction)

    /**
     * Entry names are screen keys; the element type is nullable because FragmentManager back-stack
     * names may be null.
     */
    private var backStack: LinkedList<String?> = LinkedList()

    /// HELPER METHODS

    private fun rebuildBackStack() {
        // Rebuilt in the manager's order, bottom entry first, so removeLast always matches the
        // topmost entry.
        backStack = LinkedList()
        for (i in 0 until fragmentManager.backStackEntryCount) {
            backStack.add(fragmentManager.getBackStackEntryAt(i).name)
        }
    }

    private fun backStackNames(): List<String?> {
        return backStack.toList()
    }

    /// HELPER METHODS


    /// Command execution

    override fun execute(commands: Array<Command>) {
        // Runs queued transactions first so that getBackStackEntryAt sees their effects before the
        // mirror is rebuilt.
        fragmentManager.executePendingTransactions()
        rebuildBackStack()
        super.execute(commands)
    }

    override fun onBack(back: Back) {
        if (backStack.isNotEmpty()) {
            // popBackStack is asynchronous; the mirror is updated right away, and the pop is
            // applied by the next flush of pending transactions.
            fragmentManager.popBackStack()
            backStack.removeLast()
        } else {
            logger.debug("delegate back as exit")
            exitAction()
        }
    }

    override fun onBackTo(backTo: BackTo) {
        // A null target means back to the root, so every entry is popped.
        if (backTo.screen == null) {
            clearStack()
        } else {
            // The screen key is the back-stack name that onForward and onReplace give to
            // addToBackStack.
            val tag = backTo.screen?.screenKey ?: return
            val currentIndex = backStack.lastIndexOf(tag)
            val stackSize = backStack.size
            if (currentIndex != -1) {
                // Example: with mirror [A, B, C, D] and target B, lastIndexOf gives 1 and the size
                // is 4, so 2 entries (D and C) are dropped, leaving [A, B] with B on top.
                val stepsBack = stackSize - currentIndex - 1

                for (i in 0 until stepsBack) {
                    backStack.removeLast()
                }

                // Flag 0 pops down to the topmost entry named tag but keeps that entry, which
                // matches the mirror trimmed above.
                fragmentManager.popBackStack(tag, 0)
            } else {
                // The target is not on the stack: in debug configuration this throws, otherwise
                // nothing is popped.
                reportFailure(backTo.screen, true)
            }
        }
    }

    override fun onCloseDialog(closeDialog: CloseDialogCommand) {
        // Only an AppDialogFragment under the screen's key is dismissed; when none is found the
        // command does nothing.
        val f = fragmentManager.findFragmentByTag(closeDialog.screen.screenKey) as? AppDialogFragment

        if (closeDialog.allowStateLoss) {
            f?.dismissAllowingStateLoss()
        } else {
            f?.dismiss()
        }
    }

    override fun onForward(forward: Forward) {
        val screen = forward.screen
        val fragment = createFragment(screen)

        if (fragment == null) {
            reportFailure(screen, false)
            return
        }

        // The cast relies on createFragment's default, which returns a fragment only for a
        // FragmentScreen.
        val fragmentScreen = screen as FragmentScreen
        val fragmentManager = fragmentManager
        val config = CONFIG_HOLDER.get()
        val transaction = fragmentManager.beginTransaction()

        // The transition is chosen before the new fragment is added, so findCurrentFragment still
        // returns the fragment currently shown.
        applyTransition(forward, findCurrentFragment(), fragment, transaction)

        // With clearContainer the new fragment replaces whatever the container holds; otherwise
        // add layers it on top.
        if (fragmentScreen.clearContainer) {
            transaction.replace(this.containerId, fragment, screen.screenKey)
        } else {
            transaction.add(this.containerId, fragment, screen.screenKey)
        }

        // The entry is named with the screen key so that onBackTo can later find it in backStack
        // and pop to it by name.
        transaction.addToBackStack(screen.screenKey)

        // In debug configuration commit throws if state is already saved; otherwise the commit
        // goes through and the state loss is accepted.
        if (config.type.isDebug) {
            transaction.commit()
        } else {
            transaction.commitAllowingStateLoss()
        }

        // Flushes synchronously before recording the key, so the mirror lists only entries the
        // manager has applied.
        fragmentManager.executePendingTransactions()
        backStack.add(screen.screenKey)
    }

    override fun describeState(): String {
        return backStackNames()
            .joinToString(" -> ", prefix = "Fragments: [", postfix = "]")
    }

    override fun onReplace(replace: Replace) {
        val screen = replace.screen
        val fragment = createFragment(screen)

        if (fragment == null) {
            reportFailure(screen, false)
            return
        }

        // With entries present, Replace pops the top entry and pushes the new one, so the depth
        // stays the same. For example, [A, B] replaced by C becomes [A, C]. The queued pop and the
        // new transaction are flushed together, in order, by executePendingTransactions below.
        if (backStack.isNotEmpty()) {
            fragmentManager.popBackStack()
            backStack.removeLast()

            val fragmentManager = fragmentManager
            val config = CONFIG_HOLDER.get()
            val transaction = fragmentManager.beginTransaction()

            // findCurrentFragment runs while the pop is only queued, so it still sees the fragment
            // being replaced.
            applyTransition(replace, findCurrentFragment(), fragment, transaction)

            transaction.replace(this.containerId, fragment, screen.screenKey)
            transaction.addToBackStack(screen.screenKey)

            if (config.type.isDebug) {
                transaction.commit()
            } else {
                transaction.commitAllowingStateLoss()
            }

            fragmentManager.executePendingTransactions()
            backStack.add(screen.screenKey)
        } else {
            // With an empty stack the container content is swapped without a back-stack entry, so
            // the mirror stays empty and a later Back calls exitAction.
            val fragmentManager = fragmentManager
            val config = CONFIG_HOLDER.get()
            val transaction = fragmentManager.beginTransaction()

            applyTransition(replace, findCurrentFragment(), fragment, transaction)

            transaction.replace(this.containerId, fragment, screen.screenKey)

            if (config.type.isDebug) {
                transaction.commit()
            } else {
                transaction.commitAllowingStateLoss()
            }

            fragmentManager.executePendingTransactions()
        }
    }

    override fun onShowDialog(showDialog: ShowDialogCommand) {
        val dialogTag = showDialog.screen.screenKey
        val config = CONFIG_HOLDER.get()
        // The removal of any dialog already under this tag and the show of the new one share this
        // single transaction.
        val oldTransaction = fragmentManager.beginTransaction()
        val transaction = oldTransaction
        val oldFragment = fragmentManager.findFragmentByTag(dialogTag)

        if (oldFragment != null) {
            transaction.remove(oldFragment)
        }

        val screen: DialogScreen<*> = showDialog.screen
        val fragment = screen.createFragment(fragmentManager.fragmentFactory)
        val arguments = fragment.arguments ?: Bundle()
        // The dialog and router tags are stored in the fragment's arguments and merged into any
        // arguments it already has.
        arguments.putString("Dialog TAG", dialogTag)
        arguments.putString("Router TAG", showDialog.routerTag)
        fragment.arguments = arguments
        // Theme 0 keeps the default theme for the no-title style.
        fragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0)

        if (config.type.isDebug) {
            fragment.show(oldTransaction, dialogTag)
        } else if (!(fragmentManager.isStateSaved || fragmentManager.isDestroyed)) {
            fragment.show(oldTransaction, dialogTag)
        }
    }

    /// Command execution

    /// STEERING METHODS

    /**
     * Clear navigation stack
     *
     */
    protected open fun clearStack() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, and the mirror is cleared to
        // match.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        backStack.clear()
    }

    /**
     * Creates fragment for transaction
     *
     * @param screen destination of transaction
     * @return fragment for display or null, if can't be produced for current {@link Screen}
     */
    protected open fun createFragment(screen: Screen): Fragment? {
        // Returns null for any non-FragmentScreen, which Forward and Replace report as a failure.
        return if (screen is FragmentScreen) {
            screen.createFragment(fragmentManager.fragmentFactory)
        } else {
            null
        }
    }

    /**
     * Transition is applied based on current state of navigation stack.
     *
     * @param screen that supposed to be launched. Determined from current state of navigation stack
     * @return descriptor to use for displaying transition between current screen and screen that
     * should get called.
     */
    protected open fun transitionFor(screen: Screen): AnimationDescriptor {
        // The result depends only on whether the container currently holds a fragment: an empty
        // container gives NONE, otherwise SLIDE.
        return if (findCurrentFragment() == null) {
            AnimationDescriptor.NONE
        } else {
            AnimationDescriptor.SLIDE
        }
    }

    /**
     * Get topmost visible screen
     *
     * @return [Fragment] which is visible (top most)
     */
    protected open fun findCurrentFragment(): Fragment? {
        return fragmentManager.findFragmentById(containerId)
    }

    /**
     * Reports errors that occurred on a screen.
     *
     * @param destination [Screen] that failed
     */
    protected open fun reportFailure(destination: Screen?, isBack: Boolean) {
        if (isBack) {
            logger.warn("Can't go back to {}", destination)
        } else {
            logger.warn("Can't go forward/replace to {}", destination)
        }

        // In debug configuration the failure becomes an exception; in other configurations the
        // warning above is the only effect.
        if (CONFIG_HOLDER.get().type.isDebug) {
            val message = "Navigation development error? \n" +
                    "|Command (${destination}, isBack=$isBack) not executed:\n" +
                    " * if back -> probably screen ${destination?.javaClass?.simpleName} not found in stack or exit not delegated properly\n" +
                    " * otherwise -> fragment not created\n" +
                    "|Worth investigation!\n"
            throw IllegalStateException(message.trimMargin())
        }
    }

    /**
     * Applies given animations to a transaction
     *
     * @param transaction to apply animation to
     * @param anim        animations to set on the transaction
     */
    private fun applyAnimations(
        transaction: FragmentTransaction,
        anim: AnimationDescriptor
    ): FragmentTransaction {
        // The descriptor's four fields map to enter, exit, popEnter and popExit, the order
        // setCustomAnimations expects.
        return transaction.setCustomAnimations(anim.enter, anim.exit, anim.popEnter, anim.popExit)
    }

    protected open fun applyTransition(
        command: Command?,
        oldFragment: Fragment?,
        nextFragment: Fragment,
        transaction: FragmentTransaction?
    ) {
        if (transaction == null) return

        // Example: the first screen into an empty container gets FADE. A Forward over an existing
        // fragment goes to transitionFor, which sees the same fragment and returns SLIDE. Commands
        // other than Forward and Replace get NONE.
        val animationDescriptor = if (oldFragment == null) {
            AnimationDescriptor.FADE
        } else if (command is Forward) {
            transitionFor(command.screen)
        } else if (command is Replace) {
            transitionFor(command.screen)
        } else {
            AnimationDescriptor.NONE
        }

        applyAnimations(transaction, animationDescriptor)
    }
}
