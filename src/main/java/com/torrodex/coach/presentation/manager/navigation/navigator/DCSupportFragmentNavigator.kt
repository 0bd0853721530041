/*
 * Runs navigation commands as fragment transactions in one container of a FragmentManager.
 * localStackCopy mirrors the manager's back-stack entry names, with the bottom entry first.
 * applyCommands rebuilds that copy before the base class handles a batch, and each command then
 * updates it alongside its transaction. In developer mode, transactions use strict commit and
 * failed commands throw. Otherwise, commits allow state loss and failures are only logged.
 */
package com.torrodex.coach.presentation.manager.navigation.navigator

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.torrodex.coach.domain.entities.BuildConfiguration
import java.util.LinkedList
import ru.terrakok.cicerone.Screen
import ru.terrakok.cicerone.android.support.SupportAppScreen
import ru.terrakok.cicerone.commands.Back
import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Forward
import ru.terrakok.cicerone.commands.Replace
import toothpick.Toothpick

/**
 * Implementation of Navigator, which holds the fragments in the passed FragmentManager.
 *
 * @property fragmentManager Fragment manager for working with fragments
 * @property containerId Id of the root layout for the application fragments from your activity layout.
 */
open class DCSupportFragmentNavigator(
  protected val fragmentManager: FragmentManager,
  protected val containerId: Int,
  tag: String,
  private val exitAction: () -> Unit
) : SupportNavigator(tag) {
  /**
   * Holds each back-stack entry's name (the screen key), bottom first. A name may be null for an
   * entry added without a name.
   */
  private var localStackCopy: LinkedList<String?>

  constructor(
    fragmentActivity: FragmentActivity,
    containerId: Int,
    tag: String,
    exitAction: () -> Unit
  ) : this(fragmentActivity.supportFragmentManager, containerId, tag, exitAction)

  init {
    localStackCopy = LinkedList()
  }

  /**
   * Returns null while the container is empty, which decides the animation chosen in
   * setupFragmentTransaction.
   */
  protected val topFragment: Fragment?
    get() = fragmentManager.findFragmentById(containerId)

  override fun applyCommands(commands: Array<out Command>) {
    // Runs queued transactions first, so the back-stack count copied next matches what is really
    // committed.
    fragmentManager.executePendingTransactions()
    copyStackToLocal()
    super.applyCommands(commands)
  }

  override fun forward(forward: Forward) {
    val screen = forward.screen
    val nextFragment = createFragment(screen)
    if (nextFragment != null) {
      val fragmentManager = fragmentManager

      val buildConfiguration: BuildConfiguration = Toothpick.openScope(
        "application scope"
      ).getInstance(BuildConfiguration::class.java)

      val fragmentTransaction = fragmentManager.beginTransaction()
      // Receives the current topFragment, which the new transaction has not replaced yet.
      setupFragmentTransaction(forward, topFragment, nextFragment, fragmentTransaction)
      when (getForwardFragmentType(screen)) {
        FragmentForwardType.ADD -> fragmentTransaction.add(containerId, nextFragment)
        FragmentForwardType.REPLACE -> fragmentTransaction.replace(containerId, nextFragment)
      }
      // The entry is named by screen key, which is what backTo later searches for.
      fragmentTransaction.addToBackStack(screen.screenKey)

      if (buildConfiguration.type.isDeveloperMode) {
        fragmentTransaction.commit()
      } else {
        fragmentTransaction.commitAllowingStateLoss()
      }

      // Runs the commit at once so that topFragment and the back stack are current for the next
      // command in the same batch.
      fragmentManager.executePendingTransactions()
      localStackCopy.add(screen.screenKey)
    } else {
      onError(screen, isBack = false)
    }
  }

  override fun replace(replace: Replace) {
    val screen = replace.screen

    val nextFragment = createFragment(screen)
    if (nextFragment != null) {
      // With entries on the stack, the top entry is swapped, so the depth stays the same: [A, B]
      // replaced by C gives [A, C]. The pop is asynchronous and runs with the new transaction at
      // executePendingTransactions.
      if (localStackCopy.size > 0) {
        fragmentManager.popBackStack()
        localStackCopy.removeLast()

        val fragmentManager = fragmentManager
        val buildConfiguration: BuildConfiguration = Toothpick.openScope(
          "application scope"
        ).getInstance(BuildConfiguration::class.java)

        val fragmentTransaction = fragmentManager.beginTransaction()
        setupFragmentTransaction(replace, topFragment, nextFragment, fragmentTransaction)

        fragmentTransaction.replace(containerId, nextFragment)
        fragmentTransaction.addToBackStack(screen.screenKey)
        if (buildConfiguration.type.isDeveloperMode) {
          fragmentTransaction.commit()
        } else {
          fragmentTransaction.commitAllowingStateLoss()
        }

        fragmentManager.executePendingTransactions()
        localStackCopy.add(screen.screenKey)
      } else {
        // With an empty back stack, the container content is swapped without adding an entry, so a
        // later back still finds the copy empty and calls exitAction.
        val fragmentManager = fragmentManager
        val buildConfiguration: BuildConfiguration = Toothpick.openScope(
          "application scope"
        ).getInstance(BuildConfiguration::class.java)

        val fragmentTransaction = fragmentManager.beginTransaction()
        setupFragmentTransaction(replace, topFragment, nextFragment, fragmentTransaction)

        fragmentTransaction.replace(containerId, nextFragment)
        if (buildConfiguration.type.isDeveloperMode) {
          fragmentTransaction.commit()
        } else {
          fragmentTransaction.commitAllowingStateLoss()
        }

        fragmentManager.executePendingTransactions()
      }
    } else {
      onError(screen, isBack = false)
    }
  }

  override fun backTo(backTo: BackTo) {
    // A BackTo with no screen means return to the root.
    if (backTo.screen == null) {
      backToRoot()
      return
    }

    val screen = backTo.screen!!
    val screenKey = screen.screenKey
    // lastIndexOf picks the match nearest the top. For [A, B, C, B] with key B, index is 3, so
    // nothing is popped. For [A, B, C, D] with key B, index is 1 and count is 4 - 1 - 1 = 2, which
    // leaves [A, B].
    val index = localStackCopy.lastIndexOf(screenKey)
    val size = localStackCopy.size

    if (index != -1) {
      val count = size - index - 1
      repeat(count) { localStackCopy.removeLast() }
      // Flag 0 keeps the named entry and pops only the entries above it, matching the trimmed
      // copy.
      fragmentManager.popBackStack(screenKey, 0)
    } else {
      onError(backTo.screen, isBack = true)
    }
  }

  override fun back(back: Back) {
    // An empty copy means only the root content without a back-stack entry is left, so back is
    // delegated to the exit action.
    if (localStackCopy.isNotEmpty()) {
      fragmentManager.popBackStack()
      localStackCopy.removeLast()
    } else {
      log.debug("delegate back as exit")
      exitAction()
    }
  }

  protected open fun createFragment(screen: Screen): Fragment? {
    // A null result for screens that are not SupportAppScreen makes forward and replace call
    // onError.
    return if (screen is SupportAppScreen) {
      screen.fragment
    } else {
      null
    }
  }

  protected open fun getFragmentAnimation(screen: Screen): AnimationDescriptor {
    // The first fragment in an empty container gets no transition. Later ones use FROM_RIGHT.
    return if (topFragment == null) {
      AnimationDescriptor.EMPTY
    } else {
      AnimationDescriptor.FROM_RIGHT
    }
  }

  protected open fun getForwardFragmentType(screen: Screen): FragmentForwardType {
    // ADD keeps the previous fragment in the container under the new one, while REPLACE removes
    // it. Subclasses override this to choose.
    return FragmentForwardType.REPLACE
  }

  /**
   * Called when a screen could not be opened or was not found in the stack.
   *
   * @param screen target screen.
   * @param isBack whether the failed command was a back navigation.
   */
  protected open fun onError(screen: Screen?, isBack: Boolean) {
    if (isBack) {
      log.warn("Can't go back to {}", screen)
    } else {
      log.warn("Can't go forward/replace to {}", screen)
    }

    // fail fast for developers
    if (config.type.isDeveloperMode) {
      // error throws IllegalStateException out of the command handler. Outside developer mode, the
      // command is only logged and skipped.
      error(
        """Navigation development error? 
          |Command ($screen, isBack=$isBack) not executed:
          | * if back -> probably screen ${screen?.javaClass?.simpleName} not found in stack or exit not delegated properly
          | * otherwise -> fragment not created
          |Worth investigation!""".trimMargin()
      )
    }
  }

  protected open fun backToRoot() {
    // A null name with the inclusive flag pops every entry, including the bottom one.
    fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    localStackCopy.clear()
  }

  protected open fun setupFragmentTransaction(
    command: Command?,
    currentFragment: Fragment?,
    nextFragment: Fragment,
    fragmentTransaction: FragmentTransaction?
  ) {
    fragmentTransaction?.let {
      // An empty container always gets FADE, whatever the command. Commands other than Forward and
      // Replace get no animation.
      val animation: AnimationDescriptor = when {
        currentFragment == null -> AnimationDescriptor.FADE
        command is Forward -> getFragmentAnimation(command.screen)
        command is Replace -> getFragmentAnimation(command.screen)
        else -> AnimationDescriptor.EMPTY
      }
      fragmentTransaction.setAnimationDescriptor(animation)
    }
  }

  private fun copyStackToLocal() {
    localStackCopy = LinkedList()
    val stackSize = fragmentManager.backStackEntryCount
    // Index 0 is the bottom of the manager's back stack, so the copy keeps the same order.
    for (i in 0 until stackSize) {
      localStackCopy.add(fragmentManager.getBackStackEntryAt(i).name)
    }
  }

  private fun FragmentTransaction.setAnimationDescriptor(descriptor: AnimationDescriptor): FragmentTransaction {
    // Destructuring needs component1 to component4 on AnimationDescriptor, and they map in order
    // to enter, exit, popEnter and popExit.
    val (enter, exit, popEnter, popExit) = descriptor
    return setCustomAnimations(enter, exit, popEnter, popExit)
  }

  enum class FragmentForwardType {
    ADD, REPLACE
  }

  override fun composeDebugScreenStack(): String {
    // For example, a copy of [A, B] gives "Fragments: [A -> B]".
    return screenStackDebug().joinToString(" -> ", "Fragments: [", "]")
  }

  private fun screenStackDebug() = localStackCopy.toList()
}
