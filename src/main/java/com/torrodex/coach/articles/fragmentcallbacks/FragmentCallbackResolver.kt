/*
 * Hands a host fragment's Chroma listener and ChromaViewModel to callers, each chosen by a type
 * check against ChromaFragment. The two methods share only that check and keep no state between
 * calls.
 */
package com.torrodex.coach.articles.fragmentcallbacks

import androidx.fragment.app.Fragment
import com.torrodex.coach.presentation.common.chroma.Chroma
import com.torrodex.coach.presentation.common.chroma.ChromaFragment
import com.torrodex.coach.articles.chroma.ChromaViewModel
import kotlin.TypeCastException

object FragmentCallbackResolver
{
    // Only ChromaFragment is accepted. Any other fragment throws TypeCastException, which names its actual class.
    fun resolveListener(fragment: Fragment): Chroma
    {
        return when (fragment)
        {
            is ChromaFragment -> fragment.chromaArg
            else              -> throw TypeCastException(
                "Your fragment(${fragment.javaClass}) is not ${ChromaFragment::class.java}")
        }
    }

    // This follows the same rule as resolveListener. A ChromaFragment yields its obtainViewModel()
    // result, and any other fragment throws TypeCastException naming its class.
    fun resolveRouter(fragment: Fragment): ChromaViewModel
    {
        return when (fragment)
        {
            is ChromaFragment -> fragment.obtainViewModel()
            else              -> throw TypeCastException(
                "Your fragment(${fragment.javaClass}) is not ${ChromaFragment::class.java}")
        }
    }
}
