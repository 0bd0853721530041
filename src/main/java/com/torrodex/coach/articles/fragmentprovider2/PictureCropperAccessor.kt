/*
 * Gives callers that hold a plain Fragment access to a PictureCropperFragment's image Uri and view
 * model, checking the type first and throwing TypeCastException with both class names when it does
 * not match.
 */
package com.torrodex.coach.articles.fragmentprovider2

import android.net.Uri
import androidx.fragment.app.Fragment
import com.torrodex.coach.articles.image2.ImagePresenter
import com.torrodex.coach.presentation.main.report.module.review.crop.PictureCropperFragment
import kotlin.TypeCastException

object PictureCropperAccessor {

    fun getImageUri(fragment: Fragment): Uri {
        if (fragment !is PictureCropperFragment) {
            throw TypeCastException("Your fragment(" + fragment.javaClass + ") is not " + PictureCropperFragment::class.java)
        }
        return fragment.imageUri
    }

    /**
     * The view model may be null; only the Uri accessor returns a non-null value.
     */
    fun getCropperViewModel(fragment: Fragment): ImagePresenter? {
        if (fragment !is PictureCropperFragment) {
            throw TypeCastException("Your fragment(" + fragment.javaClass + ") is not " + PictureCropperFragment::class.java)
        }
        return fragment.viewModel
    }
}
