/*
 * Builds a RuntimeException whose message summarises a failed navigation command: the failure
 * type, the thread name, the command's target and the screen stack at that moment. The original
 * exception is kept as the cause.
 */
package com.torrodex.coach.presentation.manager.navigation.navigator

import ru.terrakok.cicerone.commands.Back
import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Forward
import ru.terrakok.cicerone.commands.Replace

class DCNavigationException(
  type: String,
  thread: Thread?,
  command: Command,
  stack: String,
  cause: Exception
) : RuntimeException(
  "Navigation fault(type=$type) on a thread(name=${thread?.name}) of ${getInfo(command)}, while screen stack: $stack",
  cause
) {
  companion object {
    /**
     * Lives in the companion because it runs inside the super-constructor argument, before the
     * instance exists. Back carries no target, and unlisted command types fall back to toString.
     */
    private fun getInfo(command: Command): String = when (command) {
      is Forward -> "Forward(target=${command.screen})"
      is Replace -> "Replace(target=${command.screen})"
      is BackTo -> "BackTo(target=${command.screen})"
      is Back -> "Back()"
      else -> command.toString()
    }
  }
}
