/*
 * Base for controllers that keep settings in a private SharedPreferences file named by the
 * subclass, with a lazy logger tagged by class name and two helpers that run a block on one editor
 * and then save it.
 */
package com.torrodex.coach.data.preferences

import android.content.Context
import android.content.SharedPreferences

import com.torrodex.coach.domain.extensions.lazyLogger

import org.slf4j.Logger

abstract class AbstractPreferenceController(preferenceFileName: String, context: Context) {

    protected val log: Logger by lazyLogger(javaClass.simpleName)
    protected val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(preferenceFileName, Context.MODE_PRIVATE)

    protected fun SharedPreferences.edit(block: SharedPreferences.Editor.() -> Unit) {
        val editor = this.edit()
        block(editor)
        editor.apply()
    }

    /**
     * Unlike edit, which saves in the background through apply, this writes at once through commit
     * and returns whether the write succeeded.
     */
    protected fun SharedPreferences.editImmediate(block: SharedPreferences.Editor.() -> Unit): Boolean {
        val editor = this.edit()
        block(editor)
        return editor.commit()
    }
}
