/*
 * Extends ChromaRouter with the tag it was built with. Dialog screens are executed as
 * ShowDialogCommand carrying that tag, and screens with data as ScreenDataCommand.
 */
package com.torrodex.coach.articles.navigation3

import android.os.Handler
import android.os.Looper
import com.torrodex.coach.articles.commands.ScreenDataCommand
import com.torrodex.coach.articles.commands.ShowDialogCommand
import com.torrodex.coach.articles.dialogs2.DialogScreen
import com.torrodex.coach.articles.routing.ChromaRouter
import com.torrodex.coach.articles.routing.ResultListener
import com.torrodex.coach.articles.routing.Screen

class TaggedNavigator(private val tag: String) : ChromaRouter() {

    /**
     * Posting to the main looper runs refresh on the main thread after the current message, so
     * callers may be on any thread.
     */
    fun postRefresh() {
        val handler = Handler(Looper.getMainLooper())
        handler.post {
            refresh()
        }
    }

    fun push(screen: DialogScreen<*>) {
        execute(ShowDialogCommand(screen, tag))
    }

    fun <Result> pushForResult(screen: DialogScreen<Result>, onResult: (Result) -> Unit) {
        // The listener is stored under the screen's result key before the dialog is pushed.
        setResultListener(screen.resultKey(), ResultCallbackAdapter(onResult))
        push(screen)
    }

    fun pushWithData(screen: Screen, data: Any?) {
        execute(ScreenDataCommand(screen, data))
    }

    private class ResultCallbackAdapter<Result>(private val callback: (Result) -> Unit) : ResultListener {
        @Suppress("UNCHECKED_CAST")
        override fun onResult(it: Any) {
            // Result is erased at runtime, so this cast does no type check and passes the value
            // through as is.
            val value = it as Result
            callback(value)
        }
    }
}
