/*
 * Reads debug-file data from a fragment that must be a DebugFileFragment. Both functions check
 * this first and otherwise throw TypeCastException naming the actual class. createState copies the
 * fragment's root as the title and its path into a new DebugFileState, while getConfig returns its
 * config view model.
 */
package com.torrodex.coach.articles.debugfilemapper

import androidx.fragment.app.Fragment
import com.torrodex.coach.articles.debugfile.DebugFileFragment
import com.torrodex.coach.articles.debugfile.DebugFileState
import com.torrodex.coach.articles.debugfile.DebugFileViewModel
import kotlin.TypeCastException

object FragmentStateMapper {

    fun createState(fragment: Fragment): DebugFileState {
        if (fragment !is DebugFileFragment) {
            throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${DebugFileFragment::class.java}")
        }

        return DebugFileState(
            title = fragment.root,
            path = fragment.path,
        )
    }

    fun getConfig(fragment: Fragment): DebugFileViewModel {
        if (fragment !is DebugFileFragment) {
            throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${DebugFileFragment::class.java}")
        }

        return fragment.config
    }

}
