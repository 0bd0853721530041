/*
 * Wraps inflation of the session home content layout as a function object. This lets HomeFragment
 * pass it to CollapsingDelegate.setContentInflater and receive a PersonalizedSessionHomeBinding as
 * content.
 */
package com.torrodex.coach.articles.fragment6

import android.view.LayoutInflater
import android.view.ViewGroup
import com.torrodex.coach.articles.bindings.PersonalizedSessionHomeBinding

object InflateBinding : (LayoutInflater, ViewGroup?, Boolean) -> PersonalizedSessionHomeBinding {

    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) =
        PersonalizedSessionHomeBinding.inflate(inflater, container, attachToParent)
}
