package com.torrodex.coach.presentation.manager.navigation.navigator

import android.os.Looper
import com.torrodex.coach.domain.entities.BuildConfiguration
import com.torrodex.coach.domain.extensions.debugName
import com.torrodex.coach.domain.extensions.lazyLogger
import org.slf4j.Logger
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.commands.Back
import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Forward
import ru.terrakok.cicerone.commands.Replace
import kotlin.reflect.KClass

// Handles simple navigation commands like "forward" and "back"
open class SupportNavigator constructor(
  logTag: String? = null
) : Navigator {

  companion object {
    /**
     * Must be assigned before its first read, or the access throws.
     */
    @JvmStatic
    lateinit var config: BuildConfiguration
  }

  /**
   * Falls back to debugName when no logTag is given.
   */
  protected val log: Logger by lazyLogger(logTag ?: this.debugName)

  /**
   * Keyed by exact runtime class, so a subclass of Forward or the others finds no handler.
   */
  private val handlers = hashMapOf<KClass<out Command>, (Command) -> Unit>()

  init {
    log.warn("created")

    // These lambdas call the open methods virtually, so subclass overrides are used.
    handlers[Forward::class] = { forward ->
      (forward as Forward).let {
        log.debug("forward {}", it.screen)
        forward(it)
      }
    }

    handlers[Replace::class] = {
      (it as Replace).let { replace ->
        log.debug("replace {}", replace.screen)
        replace(replace)
      }
    }

    handlers[BackTo::class] = {
      (it as BackTo).let { backTo ->
        log.debug("backTo {}", backTo.screen)
        backTo(backTo)
      }
    }

    handlers[Back::class] = {
      (it as Back).let { back ->
        log.debug("back")
        back(back)
      }
    }
  }

  override fun applyCommands(commands: Array<out Command>) {
    // Null entries are skipped. Commands run in order, and a failure stops the rest.
    commands.forEach { if (it != null) applyCommand(it) }
  }

  private fun applyCommand(command: Command) {
    try {
      // getValue throws for an unregistered command type, and that is wrapped below as well.
      return handlers.getValue(command::class)(command)
    } catch (e: Exception) {
      // The thread is null when the current thread has no Looper.
      throw DCNavigationException(this.debugName, Looper.myLooper()?.thread, command, composeDebugScreenStack(), e)
    }
  }

  /**
   * Handles a [Forward] command. Subclasses that support it must override this method.
   *
   * @param forward Transition data
   */
  open fun forward(forward: Forward) {
    throw UnsupportedOperationException("forward not defined, override forward(Forward) method")
  }

  /**
   * Handles a [Replace] command. Subclasses that support it must override this method.
   *
   * @param replace Transition data
   */
  open fun replace(replace: Replace) {
    throw UnsupportedOperationException("replace not defined, override replace(Replace) method")
  }

  /**
   * Handles a [BackTo] command. Subclasses that support it must override this method.
   *
   * @param backTo Transition data
   */
  open fun backTo(backTo: BackTo) {
    throw UnsupportedOperationException("backTo not defined, override backTo(BackTo) method")
  }

  /**
   * Handles a [Back] command. Subclasses that support it must override this method.
   *
   * @param back Transition data
   */
  open fun back(back: Back) {
    throw UnsupportedOperationException("back not defined, override back(Back) method")
  }

  /**
   * Passed into DCNavigationException; override to report the actual screen stack.
   */
  open fun composeDebugScreenStack(): String {
    return "not implemented"
  }
}
