/*
 * Lets code that holds only a Fragment reference read three members of an OpinionsFragment: its
 * opinions resource, its content arguments and its view model.
 */
package com.torrodex.coach.articles.opinionsfragment

import androidx.fragment.app.Fragment
import kotlin.TypeCastException
import com.torrodex.coach.articles.opinions.OpinionsContent
import com.torrodex.coach.presentation.main.opinions.details.OpinionsFragment
import com.torrodex.coach.presentation.main.report.module.review.ReviewPresenter
import com.torrodex.coach.articles.resource.Resource

/**
 * Each getter accepts only an OpinionsFragment and throws TypeCastException for any other fragment.
 */
object OpinionsFragmentAccess {

    fun getOpinionsResource(fragment: Fragment): Resource {
        return if (fragment is OpinionsFragment) {
            fragment.opinionsResource
        } else {
            throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${OpinionsFragment::class.java}")
        }
    }

    fun getOpinionsModel(fragment: Fragment): OpinionsContent {
        return if (fragment is OpinionsFragment) {
            // The content model is the fragment's contentArgs property.
            fragment.contentArgs
        } else {
            throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${OpinionsFragment::class.java}")
        }
    }

    fun getOpinionsState(fragment: Fragment): ReviewPresenter {
        return if (fragment is OpinionsFragment) {
            // The state is the fragment's viewModel, which is typed here as a ReviewPresenter.
            fragment.viewModel
        } else {
            throw TypeCastException("Your fragment(${fragment.javaClass}) is not ${OpinionsFragment::class.java}")
        }
    }
}
