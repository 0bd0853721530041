package com.torrodex.coach.articles.modelresolver

import androidx.fragment.app.Fragment
import kotlin.TypeCastException
import com.torrodex.coach.articles.vocalfrequency.FrequencyViewModel
import com.torrodex.coach.articles.vocalfrequency.VocalFrequencyFragment

object FragmentModelResolver {
    /**
     * Fails with TypeCastException unless the fragment is a VocalFrequencyFragment; the model is never created
     * here.
     */
    fun resolveModel(fragment: Fragment): FrequencyViewModel {
        if (fragment !is VocalFrequencyFragment) {
            throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${VocalFrequencyFragment::class.java}")
        }
        return fragment.viewModel
    }
}
