package com.torrodex.coach.articles.review

import androidx.fragment.app.Fragment
import com.torrodex.coach.presentation.main.report.module.review.ReviewPresenter
import com.torrodex.coach.articles.activityreview.SessionPictureReviewFragment
import com.torrodex.coach.articles.picture.PictureMode
import kotlin.TypeCastException
import com.torrodex.coach.presentation.main.report.module.review.model.ActivityReviewData

/**
 * Every accessor accepts only a SessionPictureReviewFragment. Any other fragment throws TypeCastException with a
 * message naming its actual class, so a wrong host fails at once instead of returning a partial
 * value.
 */
object ReviewFragmentAccess {
    fun presenterOf(fragment: Fragment): PictureMode {
        if (fragment is SessionPictureReviewFragment) {
            return fragment.mode
        }
        val data = "Your fragment(" + fragment.javaClass + ") is not " + SessionPictureReviewFragment::class.java
        throw TypeCastException(data)
    }

    fun viewModelOf(fragment: Fragment): ReviewPresenter {
        if (fragment is SessionPictureReviewFragment) {
            return fragment.getViewModel()
        }
        val data = "Your fragment(" + fragment.javaClass + ") is not " + SessionPictureReviewFragment::class.java
        throw TypeCastException(data)
    }

    fun reviewDataOf(fragment: Fragment): ActivityReviewData {
        if (fragment is SessionPictureReviewFragment) {
            return fragment.activityReviewData
        }
        val data = "Your fragment(" + fragment.javaClass + ") is not " + SessionPictureReviewFragment::class.java
        throw TypeCastException(data)
    }
}
