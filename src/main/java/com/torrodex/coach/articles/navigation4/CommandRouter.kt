/*
 * Routes navigation commands to overridable handler methods. executeCommands passes each command,
 * in the order given, to dispatch. dispatch looks up a handler lambda by the command's exact
 * runtime class, logs the command, and calls the matching on* method, which a subclass overrides.
 * Any exception raised on that path is wrapped in a NavigationFaultException that carries the
 * router's name, the current looper thread, the command and the text from describeState(). Because
 * dispatch rethrows, the commands after a failing one never run.
 */
package com.torrodex.coach.articles.navigation4

import android.os.Looper
import com.torrodex.coach.articles.activity3.BuildConfiguration
import com.torrodex.coach.articles.command.BackCommand
import com.torrodex.coach.articles.command.BackToCommand
import com.torrodex.coach.articles.command.Command
import com.torrodex.coach.articles.command.CommandHandler
import com.torrodex.coach.articles.command.ForwardCommand
import com.torrodex.coach.articles.command.ReplaceCommand
import com.torrodex.coach.articles.screen.CloseDialogCommand
import com.torrodex.coach.articles.screen.ScreenDataCommand
import com.torrodex.coach.articles.screen.ShowDialogCommand
import com.torrodex.coach.articles.support.debugName
import com.torrodex.coach.articles.support.lazyLogger
import org.slf4j.Logger
import kotlin.reflect.KClass

open class CommandRouter(logTag: String?) : CommandHandler {

    companion object CONFIG_HOLDER {
        /**
         * Shared by every router instance. Reading it before something assigns it throws
         * UninitializedPropertyAccessException.
         */
        lateinit var config: BuildConfiguration
    }

    /**
     * Created on first access, named after logTag, or after debugName() when logTag is null. The
     * init block's warn call forces this at construction.
     */
    protected val logger: Logger by lazyLogger(logTag ?: debugName())

    init {
        logger.warn("created")
    }

    /**
     * Handler function for each command type
     */
    private val handlers = HashMap<KClass<out Command>, (Command) -> Unit>().apply {
        // Keys are exact classes, so a subclass of ForwardCommand finds no entry here. The cast
        // only narrows the type so that onForward can be called.
        this[ForwardCommand::class] = { command: Command ->
            command as ForwardCommand
            logger.debug("forward {}", command.screen)
            onForward(command)
        }

        this[ReplaceCommand::class] = { command: Command ->
            command as ReplaceCommand
            logger.debug("replace {}", command.screen)
            onReplace(command)
        }

        this[BackToCommand::class] = { command: Command ->
            command as BackToCommand
            logger.debug("backTo {}", command.screen)
            onBackTo(command)
        }

        this[BackCommand::class] = { command: Command ->
            command as BackCommand
            logger.debug("back")
            onBack(command)
        }

        // A ScreenDataCommand is routed to onUpdateOrReplace, which logs the command's screen
        // rather than a dialog.
        this[ScreenDataCommand::class] = { command: Command ->
            command as ScreenDataCommand
            logger.debug("update or replace {}", command.screen)
            onUpdateOrReplace(command)
        }

        this[ShowDialogCommand::class] = { command: Command ->
            command as ShowDialogCommand
            logger.debug("show dialog or replace {}", command.dialog)
            onShowDialog(command)
        }

        this[CloseDialogCommand::class] = { command: Command ->
            command as CloseDialogCommand
            logger.debug("close dialog {}", command.dialog)
            onCloseDialog(command)
        }
    }

    /**
     * Navigates to next screen, must be overridden
     */
    open fun onForward(forward: ForwardCommand): Unit = throw NullPointerException()

    /**
     * Replaces the screen from navigation stack
     */
    open fun onReplace(replace: ReplaceCommand): Unit =
        throw UnsupportedOperationException("replace not defined, override replace(Replace) method")

    /**
     * Navigates back in navigation stack to specific screen
     */
    open fun onBackTo(backTo: BackToCommand): Unit =
        throw UnsupportedOperationException("backTo not defined, override backTo(BackTo) method")

    /**
     * Navigates back in navigation stack to the previous screen, must be overridden
     */
    open fun onBack(back: BackCommand): Unit = throw NullPointerException()

    /**
     * Updates the current screen or replaces it
     */
    open fun onUpdateOrReplace(update: ScreenDataCommand): Unit =
        throw UnsupportedOperationException("updateOrReplace not defined, override updateOrReplace(Update) method")

    /**
     * Shows a dialog or replaces the screen
     */
    open fun onShowDialog(showDialog: ShowDialogCommand): Unit =
        throw UnsupportedOperationException("showDialog not defined, override showDialog(ShowDialog) method")

    /**
     * Closes a dialog
     */
    open fun onCloseDialog(closeDialog: CloseDialogCommand): Unit =
        throw UnsupportedOperationException("closeDialog not defined, override closeDialog(CloseDialog) method")

    /**
     * Returns a description of the current navigation state, added to the navigation fault
     * raised when a command fails. Must be overridden.
     */
    open fun describeState(): String = throw NullPointerException()

    override fun executeCommands(vararg commands: Command) {
        // An empty call does nothing. Commands run strictly in sequence, so with (a, b, c), if b's
        // handler throws, c is never dispatched.
        commands.forEach(::dispatch)
    }

    /**
     * Dispatch a command to the appropriated handler
     */
    private fun dispatch(command: Command) {
        try {
            // getValue throws NoSuchElementException for a class with no entry. That exception is
            // caught below, so an unregistered command also surfaces as a
            // NavigationFaultException.
            handlers.getValue(command::class)(command)
        } catch (e: Exception) {
            // thread is null when the calling thread has no Looper. describeState() is evaluated
            // here, while the fault is being built.
            throw NavigationFaultException(
                origin = debugName(),
                thread = Looper.myLooper()?.thread,
                command = command,
                state = describeState(),
                cause = e
            )
        }
    }
}
